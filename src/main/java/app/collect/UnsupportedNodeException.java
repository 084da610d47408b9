/*
 * A ValidationException with one fixed message, for an instruction that must be rewritten before
 * writing.
 */
package app.collect;

/** Thrown for an instruction that cannot be written as it stands: it is to be rewritten first. */
public class UnsupportedNodeException extends ValidationException {
    public UnsupportedNodeException() {
        super("The instruction cannot be written; it is to be rewritten first");
    }
}
