/*
 * Checks DerEncoder.encodeSpec against the JDK: rebuilding a generated RSA key's PKCS #8 bytes
 * from its inner key and algorithm identifier must match byte for byte and load back through
 * KeyFactory, and bad input yields null.
 */
package app.encoding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import org.junit.Test;
import u30a3u30b5u30f8.instanceof__2;
import u30d5.for__2;

public class DerEncoderTest {

    @Test
    public void encodesPrivateKeyInfoAsTheJdkDoes() throws Exception {
        // An RSA key's PKCS #8 form: 30 82 LL LL 02 01 00 30 0d <oid, NULL> 04 82 LL LL <RSAPrivateKey>
        PrivateKey rsa = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate();
        byte[] expected = rsa.getEncoded();
        // Skipping the 4 + 3 + 15 + 4 header bytes of the layout above leaves only the
        // RSAPrivateKey, which starts 26 bytes in.
        byte[] inner = Arrays.copyOfRange(expected, 26, expected.length);
        byte[] der = DerEncoder.encodeSpec(new for__2(inner),
                new instanceof__2("1.2.840.113549.1.1.1", new byte[] {5, 0}));
        assertArrayEquals(expected, der);
        assertEquals(rsa, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der)));
    }

    @Test
    public void failureGivesNull() {
        assertNull(DerEncoder.encodeSpec(new for__2(new byte[0]), new instanceof__2("not.an.oid", null)));
    }
}
