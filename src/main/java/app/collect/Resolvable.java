/*
 * Gives default bridges between paired accessors: toResolvable defers to asResolvable, which
 * returns this, while writer and toWriter call each other, so an implementor that overrides
 * neither recurses until the stack overflows.
 */
package app.collect;

/**
 * An item compared, hashed and ordered by its structure, which its writer gives. A class gives
 * its writer under one of the two names, writer or toWriter, and the other leads to it.
 */
public interface Resolvable {
    default Resolvable asResolvable() {
        return this;
    }

    default Resolvable toResolvable() {
        return asResolvable();
    }

    default Writer2 writer() {
        return toWriter();
    }

    default Writer2 toWriter() {
        return writer();
    }

    /** Writes a value that a part gives into the target, such as each element of a list. */
    interface Branch {
        void apply(Object value, HashTarget target);
    }

    /** Hashes the items of one kind: writes the parts of an item into the hashing sink. */
    interface Listener {
        void visit(Object item, Sink sink);
    }
}
