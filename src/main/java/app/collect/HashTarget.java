/*
 * Receives the parts of an item one at a time so they can be combined into a hash, with nested
 * items and element sequences passed whole.
 */
package app.collect;

import java.util.Iterator;

import analysis.resolve.WrapperBase;

/** What the parts of an item are written into to hash it (ChainedValue). */
public interface HashTarget {
    void addBoolean(boolean value);

    void addInt(int value);

    void addLong(long value);

    /** A nested item, by its own parts. */
    void addItem(WrapperBase item);

    /** Each element, written by the branch. */
    void addAll(Iterator elements, Resolvable.Branch branch);
}
