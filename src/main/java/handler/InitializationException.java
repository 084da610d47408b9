/*
 * An unchecked exception that carries only the message it was given.
 */
package handler;

/**
 * Thrown when the crash reporter is used before it has been given a context.
 */
public class InitializationException extends RuntimeException {
    public InitializationException(String message) {
        super(message);
    }
}
