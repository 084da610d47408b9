/*
 * Unchecked exception carrying a fixed message and no cause.
 */
package app.collect;

/** Thrown by build() when the message lacks a required field. */
public class InvalidMessageException extends RuntimeException {
    public InvalidMessageException() {
        super("Message was missing required fields.");
    }
}
