/*
 * An UnsupportedOperationException with one fixed message, for cursor edits.
 */
package app.collect;

/** Thrown by a cursor for an edit it does not offer. */
public class UnsupportedOpException extends UnsupportedOperationException {
    public UnsupportedOpException() {
        super("not supported by this cursor");
    }
}
