/*
 * Holds the two parts that public__2 writes into its algorithm sequence; the parameters are copied
 * in as bytes that are already encoded.
 */
package u30a3u30b5u30f8;

/**
 * An algorithm identifier: the algorithm's object identifier in dotted form ("1.2.840.113549.1.1.1")
 * and its parameters as DER bytes, or null when it has none.
 */
public class instanceof__2 {
    public final String algorithm;
    public final byte[] parameters;

    public instanceof__2(String algorithm, byte[] parameters) {
        this.algorithm = algorithm;
        this.parameters = parameters;
    }
}
