/*
 * Checked exception for input that fails to decode; the message and the code field both carry the
 * code.
 */
package app.collect;

/**
 * Encoded input that does not decode; code tells the kind of fault.
 */
public class DecodeException extends Exception {
    public final int code;

    public DecodeException(int code) {
        super("cannot decode the input (" + code + ")");
        this.code = code;
    }
}
