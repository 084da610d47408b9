/*
 * Unchecked, so callers need no throws clause; the second constructor also keeps the underlying
 * cause.
 */
package codegen;

/** Runtime exception for writer errors */
public class WriterException extends RuntimeException {

    public WriterException(final String message) {
        super(message);
    }

    public WriterException(final String message, final Throwable cause) {
        super(message, cause);
    }

}
