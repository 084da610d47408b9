/*
 * A metadata holder that, by default, answers a lookup with itself when its own type matches and
 * with null otherwise.
 */
package app.collect;

/**
 * Holds metadata extensions by type.
 */
public interface Annotated extends Visitable {
    /** The extension of the type, or null; one extension answers for itself. */
    default Visitable get(Context3 type) {
        return getType().equals(type) ? this : null;
    }
}
