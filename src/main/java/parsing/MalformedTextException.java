/*
 * Unchecked and message-only, so throwing it needs no throws clause.
 */
package parsing;

/** Text that does not have the form it is read in. */
public class MalformedTextException extends RuntimeException {
    public MalformedTextException(String message) {
        super(message);
    }
}
