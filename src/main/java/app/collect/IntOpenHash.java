/*
 * Stores entries in parallel key and value arrays probed linearly from each key's hash. The before
 * and after arrays thread the occupied slots into a doubly linked insertion order from head to
 * tail. put appends to that order, removal unlinks a slot and back-shifts its probe chain, and
 * rehash replays the order into new arrays, so slots change but order is kept. A value of 0 also
 * stands for absence in get, put and remove.
 */
package app.collect;

import java.util.Arrays;

/**
 * Maps int keys to int values with open addressing and linear probing, iterated in insertion
 * order through the before and after slot links (-1 at the ends). Key 0 marks an empty slot, so
 * the entry for key 0 lives in the extra slot zeroSlot while hasZeroKey is set.
 */
public final class IntOpenHash {
    public int[] keys;
    public int[] values;
    public int[] before;
    public int[] after;
    /**
     * Probing wraps with & mask, which acts as a modulo only while the capacity is a power of two,
     * as 16 is.
     */
    public int mask;
    public int zeroSlot;
    public int threshold;
    public int size;
    public int head = -1;
    public int tail = -1;
    public boolean hasZeroKey;

    public IntOpenHash() {
        allocate(16);
    }

    /**
     * Every array gets one index past the probed range, index capacity, reserved for key 0, so a 0
     * key inside the probed range can keep meaning empty.
     */
    private void allocate(int capacity) {
        zeroSlot = capacity;
        mask = capacity - 1;
        threshold = Hashing.threshold(capacity, 0.75F);
        keys = new int[capacity + 1];
        values = new int[capacity + 1];
        before = new int[capacity + 1];
        after = new int[capacity + 1];
    }

    /** The slot that holds key, zeroSlot for key 0, or -1 when the key is absent. */
    public final int slotOf(int key) {
        if (key == 0) {
            return hasZeroKey ? zeroSlot : -1;
        }
        // A probe stops at the first empty slot, so a chain must have no holes; removeAt keeps
        // that true.
        for (int pos = Hashing.hashInt(key) & mask; keys[pos] != 0; pos = pos + 1 & mask) {
            if (keys[pos] == key) {
                return pos;
            }
        }
        return -1;
    }

    /** The key's value, or 0 when it is absent. */
    public final int get(int key) {
        int pos = slotOf(key);
        return pos < 0 ? 0 : values[pos];
    }

    /** Maps key to value, appending a new key at the end of the order; returns the old value or 0. */
    public final int put(int key, int value) {
        int pos = slotOf(key);
        if (pos >= 0) {
            int old = values[pos];
            values[pos] = value;
            return old;
        }
        if (key == 0) {
            hasZeroKey = true;
            pos = zeroSlot;
        } else {
            for (pos = Hashing.hashInt(key) & mask; keys[pos] != 0; pos = pos + 1 & mask) {
            }
            keys[pos] = key;
        }
        values[pos] = value;
        before[pos] = tail;
        after[pos] = -1;
        if (tail == -1) {
            head = pos;
        } else {
            after[tail] = pos;
        }
        tail = pos;
        // The size before the insert is compared, so the table grows on the insert that finds size
        // already at the threshold.
        if (size++ >= threshold) {
            rehash(Hashing.capacity(size + 1, 0.75F));
        }
        return 0;
    }

    /** Removes key and returns its value, or 0 when it was absent. */
    public final int remove(int key) {
        int pos = slotOf(key);
        if (pos < 0) {
            return 0;
        }
        int old = values[pos];
        if (pos == zeroSlot) {
            removeZero(this);
        } else {
            removeAt(this, pos);
        }
        return old;
    }

    public static void removeZero(IntOpenHash map) {
        map.hasZeroKey = false;
        map.size--;
        map.unlink(map.zeroSlot);
    }

    /** Empties the slot at pos and shifts later entries of its probe chain back into the gap. */
    public static void removeAt(IntOpenHash map, int pos) {
        int[] keys = map.keys;
        map.size--;
        // Unlinking first frees the gap's link entries, so relink can overwrite them when a later
        // entry moves in.
        map.unlink(pos);
        int gap = pos;
        for (pos = gap + 1 & map.mask; keys[pos] != 0; pos = pos + 1 & map.mask) {
            int home = Hashing.hashInt(keys[pos]) & map.mask;
            // The entry may fill the gap only if its home slot is not cyclically within (gap, pos].
            if (gap <= pos ? gap >= home || home > pos : gap >= home && home > pos) {
                keys[gap] = keys[pos];
                map.values[gap] = map.values[pos];
                // The moved entry keeps its place in the insertion order, and the slot it left
                // becomes the new gap.
                map.relink(pos, gap);
                gap = pos;
            }
        }
        // Only the final gap's key is cleared, which is what marks it empty.
        keys[gap] = 0;
    }

    /** Takes the slot out of the insertion order. */
    public final void unlink(int pos) {
        // The slot's own links are left as they are; only its neighbours, or head and tail, stop
        // pointing at it.
        if (before[pos] == -1) {
            head = after[pos];
        } else {
            after[before[pos]] = after[pos];
        }
        if (after[pos] == -1) {
            tail = before[pos];
        } else {
            before[after[pos]] = before[pos];
        }
    }

    /** Puts slot to in the place that slot from held in the insertion order. */
    public final void relink(int from, int to) {
        before[to] = before[from];
        after[to] = after[from];
        if (before[to] == -1) {
            head = to;
        } else {
            after[before[to]] = to;
        }
        if (after[to] == -1) {
            tail = to;
        } else {
            before[after[to]] = to;
        }
    }

    public final void rehash(int newCapacity) {
        int[] oldKeys = keys;
        int[] oldValues = values;
        int[] oldAfter = after;
        int oldZero = zeroSlot;
        // Reinserting along the old after links keeps the insertion order, while each key lands in
        // a new slot; the old zero slot is replayed as key 0.
        int first = head;
        allocate(newCapacity);
        size = 0;
        head = tail = -1;
        hasZeroKey = false;
        for (int pos = first; pos != -1; pos = oldAfter[pos]) {
            put(pos == oldZero ? 0 : oldKeys[pos], oldValues[pos]);
        }
    }

    public final void clear() {
        size = 0;
        hasZeroKey = false;
        head = tail = -1;
        // Zeroed keys are enough to empty every slot, since put rewrites the value and both links
        // when a slot is reused.
        Arrays.fill(keys, 0);
    }

    public final EntrySet3 entrySet() {
        return new EntrySet3(this);
    }
}
