/*
 * A checked exception with a fixed message for an edit that deletes something still referred to.
 */
package app.collect;

/** An edit that deletes something that is still referred to. */
public final class ConflictException extends Exception {
    /** The int argument is ignored. */
    public ConflictException(int unused) {
        super("a deleted edit is still referred to");
    }
}
