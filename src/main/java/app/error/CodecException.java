/*
 * Unchecked, so callers may throw it without declaring it; it carries only its cause.
 */
package app.error;

/**
 * Unchecked wrapper for a failure while encoding or decoding text.
 */
public class CodecException extends RuntimeException {
    public CodecException(Throwable cause) {
        super(cause);
    }
}
