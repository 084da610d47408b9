/*
 * An unchecked exception that carries only a reason message.
 */
package errors;

/**
 * A request that the class writer cannot answer, with the reason as its message.
 */
public class InvalidMessageException extends RuntimeException {
    public InvalidMessageException(String message) {
        super(message);
    }
}
