/*
 * An unchecked exception with the usual constructors, taking nothing, a message or a cause.
 */
package app.collect;

/**
 * Unchecked base of the library's own exceptions.
 */
public class BaseException extends RuntimeException {

    public BaseException() {}

    public BaseException(String message) {
        super(message);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }
}
