/*
 * Walks an IntObjectMap's parallel key and value arrays by position and hands out an immutable
 * entry for each slot; remove shifts the later slots down one place so the arrays stay packed.
 */
package app.collect;

import java.util.AbstractMap;
import java.util.NoSuchElementException;

/** Iterates the entries of an IntObjectMap in insertion order; remove() drops the entry. */
public final class EntryIter extends BaseIterator {
    public final IntObjectMap map;
    public int next;

    public EntryIter(EntrySet2 set) {
        this.map = set.backing;
    }

    @Override
    public boolean hasNext() {
        return next < IntObjectMap.getSize(map);
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = next++;
        // Each entry holds the key and value as they were when next was called, and its setValue
        // throws.
        return new AbstractMap.SimpleImmutableEntry(IntObjectMap.getKeys(map)[i], IntObjectMap.getValues(map)[i]);
    }

    @Override
    public void remove() {
        // Removing needs a prior call to next; before it there is no returned entry to drop.
        if (next == 0) {
            throw new IllegalStateException();
        }
        // next is stepped back, so the entry that slides into the removed slot is the one the
        // following next call returns.
        int tail = IntObjectMap.decrementSize(map) - next--;
        int[] keys = IntObjectMap.getKeys(map);
        Object[] values = IntObjectMap.getValues(map);
        System.arraycopy(keys, next + 1, keys, next, tail);
        System.arraycopy(values, next + 1, values, next, tail);
        // Clears the last value slot, which now holds a leftover reference after the shift; keys
        // are ints and need no clearing.
        values[IntObjectMap.getSize(map)] = null;
    }
}
