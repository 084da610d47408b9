/*
 * Walks the map's key array by index up to its size, and on remove shifts both the key and value
 * arrays left to close the gap.
 */
package app.collect;

import java.util.NoSuchElementException;

/** Iterates the keys of an IntIntHashMap in insertion order; remove() drops the whole entry. */
public final class IntIterImpl implements Cursor {
    public final IntIntHashMap map;
    public int next;

    public IntIterImpl(IntIntHashMap map, int start) {
        this.map = map;
        // A start of 0 begins at the first inserted key; a larger start skips that many keys.
        this.next = start;
    }

    @Override
    public boolean hasNext() {
        return next < IntIntHashMap.sizeOf(map);
    }

    @Override
    public int nextInt() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return IntIntHashMap.keysOf(map)[next++];
    }

    @Override
    public void remove() {
        if (next == 0) {
            throw new IllegalStateException();
        }
        // Removing the entry at index 1 moves every later key and value down one and sets next
        // from 2 to 1, so the following key is not skipped.
        int tail = IntIntHashMap.decrementSize(map) - next--;
        int[] keys = IntIntHashMap.keysOf(map);
        int[] values = IntIntHashMap.valuesOf(map);
        System.arraycopy(keys, next + 1, keys, next, tail);
        System.arraycopy(values, next + 1, values, next, tail);
    }
}
