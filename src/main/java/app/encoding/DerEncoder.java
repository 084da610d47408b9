package app.encoding;

import u30a3u30b5u30f8.instanceof__2;

import u30d5.for__2;
import u30d5.public__2;

public class DerEncoder {

    /**
     * Wraps the given values and encodes the result in DER form.
     *
     * @return DER encoded bytes on success; null on failure
     */
    public static byte[] encodeSpec(for__2 keyMaterial, instanceof__2 gossAlg) {
        // Any exception, whether from building the wrapper or from encoding, becomes null, so
        // callers must check for null.
        try {
            return encodeDer(new public__2(keyMaterial, gossAlg));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Encodes the given object in DER form.
     *
     * @return DER encoded bytes on success; null on failure
     */
    public static byte[] encodeDer(public__2 object) {
        // The "DER" argument is the only format requested.
        try {
            return object.new__4("DER");
        } catch (Exception e) {
            return null;
        }
    }
}
