/*
 * Stores each element in the slot its identity hash picks, moving on to the next free slot on a
 * collision. Growth at the threshold rebuilds the table into a larger one. Removal shifts later
 * elements of the probe chain back, so that lookups, which stop at the first empty slot, still
 * find them.
 */
package app.collect;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * A set of objects compared by identity, kept with open addressing and linear probing. The null
 * element sits in the extra slot nullKeyIndex, one past the probed slots, while hasNullKey is set.
 */
public final class IdentityMap extends AbstractSet {
    public Object[] table;
    public int mask;
    public int nullKeyIndex;
    public int threshold;
    public int size;
    public boolean hasNullKey;

    public IdentityMap() {
        allocate(16);
    }

    /**
     * The mask is capacity - 1 and is used to keep probe positions in 0 to capacity - 1, and the
     * extra array slot at index capacity is never probed.
     */
    private void allocate(int capacity) {
        nullKeyIndex = capacity;
        mask = capacity - 1;
        threshold = Hashing.threshold(capacity, 0.75F);
        table = new Object[capacity + 1];
    }

    private int slotOf(Object key) {
        int pos = Hashing.hashInt(System.identityHashCode(key)) & mask;
        // Probing stops at the key or at the first empty slot, so the table needs at least one
        // empty slot.
        while (table[pos] != null && table[pos] != key) {
            pos = pos + 1 & mask;
        }
        return pos;
    }

    @Override
    public boolean contains(Object key) {
        return key == null ? hasNullKey : table[slotOf(key)] == key;
    }

    @Override
    public boolean add(Object key) {
        if (key == null) {
            if (hasNullKey) {
                return false;
            }
            hasNullKey = true;
        } else {
            int pos = slotOf(key);
            if (table[pos] == key) {
                return false;
            }
            table[pos] = key;
        }
        // The count before this add is compared, so growth happens once the threshold is reached,
        // and every surviving element is then placed again under the new mask.
        if (size++ >= threshold) {
            Object[] old = table;
            allocate(Hashing.capacity(size + 1, 0.75F));
            // length - 1 skips the unprobed last slot, which never holds an element.
            for (int i = 0; i < old.length - 1; i++) {
                if (old[i] != null) {
                    table[slotOf(old[i])] = old[i];
                }
            }
        }
        return true;
    }

    @Override
    public boolean remove(Object key) {
        if (key == null) {
            if (!hasNullKey) {
                return false;
            }
            hasNullKey = false;
            size--;
            return true;
        }
        int gap = slotOf(key);
        if (table[gap] != key) {
            return false;
        }
        size--;
        // For example, with mask 15 and gap 3, an element at slot 5 whose home is 2 moves into
        // slot 3, while one whose home is 4 stays put.
        for (int pos = gap + 1 & mask; table[pos] != null; pos = pos + 1 & mask) {
            int home = Hashing.hashInt(System.identityHashCode(table[pos])) & mask;
            // The element may fill the gap only if its home slot is not cyclically within (gap, pos].
            if (gap <= pos ? gap >= home || home > pos : gap >= home && home > pos) {
                table[gap] = table[pos];
                gap = pos;
            }
        }
        table[gap] = null;
        return true;
    }

    @Override
    public Iterator iterator() {
        return new IdentityHashIterator(this);
    }

    @Override
    public int size() {
        return size;
    }
}
