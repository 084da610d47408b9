/*
 * Holds encoded key bytes, which public__2 writes inside an OCTET STRING.
 */
package u30d5;

/**
 * A private key in its own DER encoding (e.g. an RSAPrivateKey structure).
 */
public class for__2 {
    public final byte[] encoded;

    public for__2(byte[] encoded) {
        this.encoded = encoded;
    }
}
