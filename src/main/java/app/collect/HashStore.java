/*
 * A long-keyed hash map with open addressing, kept in parallel key and value arrays of capacity
 * plus one. Lookups and inserts start at the key's hash masked by capacity minus one and probe
 * linearly until an empty (zero) slot; key 0 lives apart in the head slot. An insert past the
 * threshold rehashes into a table sized by Hashing.capacity. Removal closes gaps by shifting
 * probe-chain entries back instead of leaving tombstones.
 */
package app.collect;

import java.util.Arrays;
import java.util.Objects;

/**
 * Maps long keys to objects with open addressing and linear probing. Key 0 marks an empty slot, so
 * the entry for key 0 keeps its value in the extra slot head, one past the probed slots, while
 * hasNullKey is set. Removal shifts later entries of the probe chain back.
 */
public final class HashStore {
    public long[] keyTable;
    public Object[] valueTable;
    public int head;
    /**
     * capacity minus one, applied with &, so positions wrap within the probed slots 0 to head-1.
     */
    public int mask;
    /**
     * Set from the capacity at a load factor of 0.75 through Hashing.threshold.
     */
    public int threshold;
    public int size;
    public boolean hasNullKey;

    public HashStore() {
        allocate(16);
    }

    private void allocate(int capacity) {
        head = capacity;
        mask = capacity - 1;
        threshold = Hashing.threshold(capacity, 0.75F);
        // Both arrays are replaced, so allocate drops every entry; rehash saves the old arrays
        // before calling it.
        keyTable = new long[capacity + 1];
        valueTable = new Object[capacity + 1];
    }

    /** The slot that holds key, head for key 0, or -1 when the key is absent. */
    public final int slotOf(long key) {
        if (key == 0L) {
            return hasNullKey ? head : -1;
        }
        // The probe stops at the first empty slot, so a key is found only if no empty slot lies
        // between its home and its position; removeKey keeps that true.
        for (int pos = (int) Hashing.hashLong(key) & mask; keyTable[pos] != 0L; pos = pos + 1 & mask) {
            if (keyTable[pos] == key) {
                return pos;
            }
        }
        return -1;
    }

    public final Object get(long key) {
        int pos = slotOf(key);
        return pos < 0 ? null : valueTable[pos];
    }

    /** Maps key to value and returns the value it replaced, or null. */
    public final Object put(long key, Object value) {
        int pos = slotOf(key);
        if (pos >= 0) {
            Object old = valueTable[pos];
            valueTable[pos] = value;
            return old;
        }
        // A new key 0 only sets the flag; its value goes in head, and keyTable is left untouched.
        if (key == 0L) {
            hasNullKey = true;
            pos = head;
        } else {
            // The empty loop body advances pos to the first free slot of the probe chain.
            for (pos = (int) Hashing.hashLong(key) & mask; keyTable[pos] != 0L; pos = pos + 1 & mask) {
            }
            keyTable[pos] = key;
        }
        valueTable[pos] = value;
        // The check uses the size before the increment. For example, with a threshold of 12, the
        // insert that finds size 12 raises it to 13 and rehashes to a capacity for 14 entries.
        if (size++ >= threshold) {
            rehash(Hashing.capacity(size + 1, 0.75F));
        }
        return null;
    }

    /** Removes key and returns its value, or null when it was absent. */
    public final Object removeKey(long key) {
        int pos = slotOf(key);
        if (pos < 0) {
            return null;
        }
        Object old = valueTable[pos];
        size--;
        // Removing key 0 only clears the flag and the head value; no probe chain is involved.
        if (pos == head) {
            hasNullKey = false;
            valueTable[head] = null;
            return old;
        }
        int gap = pos;
        // Walks the run after the gap up to an empty slot, since only entries in that run can have
        // probed past the gap.
        for (pos = gap + 1 & mask; keyTable[pos] != 0L; pos = pos + 1 & mask) {
            int home = (int) Hashing.hashLong(keyTable[pos]) & mask;
            // The entry may fill the gap only if its home slot is not cyclically within (gap, pos].
            if (gap <= pos ? gap >= home || home > pos : gap >= home && home > pos) {
                // Moving the entry leaves a new gap at its old slot, which later entries in the
                // run may fill in turn.
                keyTable[gap] = keyTable[pos];
                valueTable[gap] = valueTable[pos];
                gap = pos;
            }
        }
        // The last gap is emptied, so the chain ends there.
        keyTable[gap] = 0L;
        valueTable[gap] = null;
        return old;
    }

    public final boolean containsValue(Object value) {
        // The head slot counts only while hasNullKey is set.
        if (hasNullKey && Objects.equals(valueTable[head], value)) {
            return true;
        }
        // Scans the probed slots downward from head-1 and skips empty ones, a linear pass over the
        // whole table.
        for (int i = head; i-- != 0; ) {
            if (keyTable[i] != 0L && Objects.equals(valueTable[i], value)) {
                return true;
            }
        }
        return false;
    }

    public final void rehash(int newCapacity) {
        long[] oldKeys = keyTable;
        Object[] oldValues = valueTable;
        int oldHead = head;
        allocate(newCapacity);
        // Key 0's value moves straight to the new head slot whether or not hasNullKey is set; the
        // flag and size carry over unchanged.
        valueTable[head] = oldValues[oldHead];
        for (int i = 0; i < oldHead; i++) {
            if (oldKeys[i] != 0L) {
                int pos = (int) Hashing.hashLong(oldKeys[i]) & mask;
                // No equality checks are needed while reinserting, because the old keys are
                // already distinct.
                while (keyTable[pos] != 0L) {
                    pos = pos + 1 & mask;
                }
                keyTable[pos] = oldKeys[i];
                valueTable[pos] = oldValues[i];
            }
        }
    }

    public final void clear() {
        // The arrays keep their current capacity; only their contents are reset.
        size = 0;
        hasNullKey = false;
        Arrays.fill(keyTable, 0L);
        Arrays.fill(valueTable, null);
    }

    public final MapKeySet values() {
        return new MapKeySet(this);
    }
}
