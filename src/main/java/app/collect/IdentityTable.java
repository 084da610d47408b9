/*
 * Keeps keys and int values in parallel arrays, and a key's slot is its identity hash masked to
 * the table size, moving on to the next free slot on a collision. Absent keys read as 0, so a
 * stored 0 cannot be told apart from absence through getInt or put. slotOf drives get, put and
 * remove, while rehash and the backward shift in removeEntry keep every key reachable from its
 * home slot without gaps in its chain.
 */
package app.collect;

import java.util.Arrays;

/**
 * Maps objects, compared by identity, to ints with open addressing and linear probing. The null
 * key keeps its value in the extra slot nullIndex, one past the probed slots, while
 * containsNullKey is set. Removal shifts later entries of the probe chain back.
 */
public final class IdentityTable {
    public Object[] keys;
    public int[] values;
    public int mask;
    public int nullIndex;
    public int threshold;
    public int size;
    public boolean containsNullKey;

    public IdentityTable() {
        allocate(16);
    }

    private void allocate(int capacity) {
        // The index capacity is one past the probed slots and holds only the null key's value.
        nullIndex = capacity;
        mask = capacity - 1;
        threshold = Hashing.threshold(capacity, 0.75F);
        keys = new Object[capacity + 1];
        values = new int[capacity + 1];
    }

    public static int home(Object key, int mask) {
        // The same home slot is used by put, lookup, removal, rehash and the iterator, so they
        // must all use this method.
        return Hashing.hashInt(System.identityHashCode(key)) & mask;
    }

    /** The slot that holds key, nullIndex for null, or -1 when the key is absent. */
    public final int slotOf(Object key) {
        if (key == null) {
            return containsNullKey ? nullIndex : -1;
        }
        // The loop ends at the key or at the first empty slot, which means the key is absent.
        for (int pos = home(key, mask); keys[pos] != null; pos = pos + 1 & mask) {
            if (keys[pos] == key) {
                return pos;
            }
        }
        return -1;
    }

    /** The key's value, or 0 when it is absent. */
    public final int getInt(Object key) {
        int pos = slotOf(key);
        return pos < 0 ? 0 : values[pos];
    }

    /** Maps key to value and returns the value it replaced, or 0. */
    public final int put(Object key, int value) {
        int pos = slotOf(key);
        if (pos >= 0) {
            int old = values[pos];
            values[pos] = value;
            return old;
        }
        // The null key needs no probing; only its flag and values[nullIndex] change.
        if (key == null) {
            containsNullKey = true;
            pos = nullIndex;
        } else {
            // This empty loop finds the first free slot of the chain, and slotOf has already shown
            // that the key is not there.
            for (pos = home(key, mask); keys[pos] != null; pos = pos + 1 & mask) {
            }
            keys[pos] = key;
        }
        values[pos] = value;
        // The size before this put is compared, so growth happens when the table reaches
        // threshold.
        if (size++ >= threshold) {
            rehash(Hashing.capacity(size + 1, 0.75F));
        }
        return 0;
    }

    /** Removes key and returns its value, or 0 when it was absent. */
    public final int remove(Object key) {
        int pos = slotOf(key);
        if (pos < 0) {
            return 0;
        }
        int old = values[pos];
        if (pos == nullIndex) {
            // The null entry leaves no gap in any chain, so only the flag and the size change.
            removeNullEntry(this);
        } else {
            removeEntry(this, pos);
        }
        return old;
    }

    public static void removeNullEntry(IdentityTable table) {
        table.containsNullKey = false;
        table.size--;
    }

    /** Empties the slot at pos and shifts later entries of its probe chain back into the gap. */
    public static void removeEntry(IdentityTable table, int pos) {
        Object[] keys = table.keys;
        table.size--;
        int gap = pos;
        for (pos = gap + 1 & table.mask; keys[pos] != null; pos = pos + 1 & table.mask) {
            int home = home(keys[pos], table.mask);
            // The entry may fill the gap only if its home slot is not cyclically within (gap, pos].
            if (gap <= pos ? gap >= home || home > pos : gap >= home && home > pos) {
                keys[gap] = keys[pos];
                table.values[gap] = table.values[pos];
                gap = pos;
            }
        }
        keys[gap] = null;
    }

    public final void rehash(int newCapacity) {
        Object[] oldKeys = keys;
        int[] oldValues = values;
        int oldNull = nullIndex;
        allocate(newCapacity);
        // The null key's value is carried over even when no null key is present, which does no
        // harm because it is read only while containsNullKey is set.
        values[nullIndex] = oldValues[oldNull];
        // Only slots below oldNull are probed slots, and each key is placed again under the new
        // mask in its new chain.
        for (int i = 0; i < oldNull; i++) {
            if (oldKeys[i] != null) {
                int pos = home(oldKeys[i], mask);
                while (keys[pos] != null) {
                    pos = pos + 1 & mask;
                }
                keys[pos] = oldKeys[i];
                values[pos] = oldValues[i];
            }
        }
    }

    public final void clear() {
        size = 0;
        containsNullKey = false;
        // The values are left in place and are read again only after a later put overwrites them.
        Arrays.fill(keys, null);
    }

    public final EntrySetView6 entrySet() {
        return new EntrySetView6(this);
    }
}
