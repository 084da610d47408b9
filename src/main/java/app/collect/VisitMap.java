/*
 * Records one boolean per object, keyed by identity, so two equal but distinct objects get
 * separate entries. Lookups, inserts and removals start at the hashed home slot and step forward
 * with wraparound. Removal shifts later keys back so no probe chain breaks, and growth rebuilds
 * the table at a larger power-of-two size. The arrays are public, and VisitMap's static helpers
 * change them directly.
 */
package app.collect;

import java.util.Arrays;

/**
 * Open-addressing map from objects, compared by identity, to booleans, with linear probing. The
 * null key's value lives in the extra slot nullIndex, one past the probed slots; absent keys read
 * as false.
 */
public final class VisitMap {
    public Object[] keys;
    public boolean[] marked;
    /** Probing wraps with "& mask", so the table length nullIndex is a power of two. */
    public int mask;
    public int nullIndex;
    public boolean hasNullKey;
    /** Number of keys, the null key included. */
    public int data;
    public int threshold;

    public VisitMap() {
        // Sized for 16 keys at load factor 0.75; both arrays get one extra slot for the null key.
        nullIndex = Hashing.capacity(16, 0.75F);
        mask = nullIndex - 1;
        threshold = Hashing.threshold(nullIndex, 0.75F);
        keys = new Object[nullIndex + 1];
        marked = new boolean[nullIndex + 1];
    }

    private int slotOf(Object key) {
        if (key == null) {
            // The null key is never probed and counts as present only while hasNullKey is set.
            return hasNullKey ? nullIndex : -1;
        }
        int pos = Hashing.hashInt(System.identityHashCode(key)) & mask;
        // An empty slot ends the key's probe run, so the key is absent.
        for (Object curr = keys[pos]; curr != null; curr = keys[pos = pos + 1 & mask]) {
            if (curr == key) {
                return pos;
            }
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return slotOf(key) >= 0;
    }

    /**
     * Absent keys read false, so false alone cannot tell an absent key from a stored false;
     * containsKey can.
     */
    public boolean getResult(Object key) {
        int pos = slotOf(key);
        return pos >= 0 && marked[pos];
    }

    public void setResult(Object key, boolean value) {
        int pos;
        if (key == null) {
            pos = nullIndex;
            if (!hasNullKey) {
                hasNullKey = true;
                data++;
            }
        } else {
            pos = Hashing.hashInt(System.identityHashCode(key)) & mask;
            // Probes until the key or an empty slot is found; the load threshold keeps at least
            // one slot empty, so the loop ends.
            while (keys[pos] != null && keys[pos] != key) {
                pos = pos + 1 & mask;
            }
            if (keys[pos] == null) {
                keys[pos] = key;
                marked[pos] = value;
                // Compares the count before the insert: once it reaches threshold, the table grows
                // to the capacity for data + 1 keys.
                if (data++ >= threshold) {
                    rehash(Hashing.capacity(data + 1, 0.75F));
                }
                return;
            }
        }
        // The key already exists or is null, so only its stored boolean changes.
        marked[pos] = value;
    }

    /** Removes the key; returns its value, or false. */
    public boolean remove(Object key) {
        int pos = slotOf(key);
        if (pos < 0) {
            return false;
        }
        boolean old = marked[pos];
        // nullIndex can only come back for the null key, since probed slots are all below it.
        if (pos == nullIndex) {
            removeNullKey(this);
        } else {
            removeAt(this, pos);
        }
        return old;
    }

    public void clear() {
        if (data != 0) {
            data = 0;
            hasNullKey = false;
            // marked is left stale, which is harmless because a flag is read only for a slot that
            // holds a key or for a present null key, and both are written again on insert.
            Arrays.fill(keys, null);
        }
    }

    public static void removeNullKey(VisitMap map) {
        map.hasNullKey = false;
        map.keys[map.nullIndex] = null;
        map.data--;
    }

    /** Empties the slot and shifts later keys of its probe run back into the gap. */
    public static void removeAt(VisitMap map, int pos) {
        map.data--;
        Object[] keys = map.keys;
        int gap = pos;
        // Walks the rest of the probe run after the gap, up to the first empty slot.
        for (int next = gap + 1 & map.mask; keys[next] != null; next = next + 1 & map.mask) {
            int home = Hashing.hashInt(System.identityHashCode(keys[next])) & map.mask;
            // Moves a key back unless its home lies cyclically after the gap and at or before
            // next. For example, with gap 5 and next 7, a key whose home is 4 moves into slot 5,
            // while one whose home is 6 stays.
            if (gap <= next ? gap >= home || home > next : gap >= home && home > next) {
                keys[gap] = keys[next];
                map.marked[gap] = map.marked[next];
                gap = next;
            }
        }
        // The last gap left open becomes empty, which closes the probe run.
        keys[gap] = null;
    }

    private void rehash(int capacity) {
        Object[] oldKeys = keys;
        boolean[] oldMarked = marked;
        int newMask = capacity - 1;
        Object[] newKeys = new Object[capacity + 1];
        boolean[] newMarked = new boolean[capacity + 1];
        // Only the probed slots are reinserted, each placed by its identity hash under the new
        // mask.
        for (int i = 0; i < nullIndex; i++) {
            if (oldKeys[i] != null) {
                int pos = Hashing.hashInt(System.identityHashCode(oldKeys[i])) & newMask;
                while (newKeys[pos] != null) {
                    pos = pos + 1 & newMask;
                }
                newKeys[pos] = oldKeys[i];
                newMarked[pos] = oldMarked[i];
            }
        }
        // The null key's flag moves to the new extra slot; hasNullKey and data stay valid
        // unchanged.
        newMarked[capacity] = oldMarked[nullIndex];
        nullIndex = capacity;
        mask = newMask;
        threshold = Hashing.threshold(capacity, 0.75F);
        keys = newKeys;
        marked = newMarked;
    }
}
