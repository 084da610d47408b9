/*
 * Implementers supply only index(); key() and getSortKey() both return it, so the allocator's key
 * and the sort order agree unless one of them is overridden.
 */
package app.collect;

import java.util.Map;

/** An entry of an int-keyed map whose int key can be read without boxing. */
public interface KeyRef extends Map.Entry {
    /** The entry's int key. */
    int index();

    /** The int key, as the register allocator reads it. */
    default int key() {
        return index();
    }

    /** The int key by which sorted entries are ordered. */
    default int getSortKey() {
        return index();
    }
}
