/*
 * Keeps int-to-object entries in two parallel arrays, each key probed linearly from its hashed
 * home slot, while key 0 lives only as the hasZeroKey flag plus the extra last value slot. Every
 * lookup, put, putIfAbsent, computeIfAbsent and remove starts from slotOf. put probes for a free
 * slot only after slotOf has found none, and grows the arrays through rehash once count passes
 * threshold. remove hands ordinary slots to removeAt, which closes the gap so that a later probe
 * never stops early at a hole.
 */
package app.collect;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.IntFunction;

/**
 * Maps int keys to objects with open addressing and linear probing. Key 0 marks an empty slot, so
 * the entry for key 0 keeps its value in the extra slot at index capacity while hasZeroKey is set.
 * Removal shifts later entries of the probe chain back, so no slot is ever marked deleted.
 */
public final class OpenHashMap implements LookupTable {
    /**
     * Length capacity + 1; put never writes index capacity here, so that slot stays 0 and only the
     * value array uses the extra index.
     */
    public int[] keys;
    public Object[] valueTable;
    public int capacity;
    /**
     * capacity - 1; the probes wrap with & mask, which equals taking the remainder only while
     * capacity is a power of two.
     */
    public int mask;
    public int threshold;
    /**
     * Includes the key-0 entry.
     */
    public int count;
    public boolean hasZeroKey;

    public OpenHashMap() {
        this(16);
    }

    public OpenHashMap(int expectedSize) {
        allocate(Hashing.capacity(expectedSize, 0.75F));
    }

    /** A copy of the other map. */
    public OpenHashMap(OpenHashMap other) {
        this(other.size());
        putAll(other);
    }

    public final void putAll(OpenHashMap other) {
        for (Object entry : other.entrySet()) {
            // The KeyRef's index() is passed as the key, so a key-0 entry of the other map also
            // lands in this map's extra slot.
            put(((KeyRef) entry).index(), ((KeyRef) entry).getValue());
        }
    }

    private void allocate(int newCapacity) {
        capacity = newCapacity;
        mask = newCapacity - 1;
        threshold = Hashing.threshold(newCapacity, 0.75F);
        // One slot past capacity, so valueTable[capacity] can hold key 0's value.
        keys = new int[newCapacity + 1];
        valueTable = new Object[newCapacity + 1];
    }

    /** The slot that holds key, capacity for key 0, or -1 when the key is absent. */
    public final int slotOf(int key) {
        // Key 0 is never written to keys, because 0 marks an empty slot there; the flag alone says
        // whether it is present.
        if (key == 0) {
            return hasZeroKey ? capacity : -1;
        }
        // Walks from the key's home slot to the first empty one; removeAt's back-shifting leaves
        // no holes inside a chain, so reaching an empty slot proves the key is absent.
        for (int pos = Hashing.hashInt(key) & mask; keys[pos] != 0; pos = pos + 1 & mask) {
            if (keys[pos] == key) {
                return pos;
            }
        }
        return -1;
    }

    public final boolean containsKey(int key) {
        return slotOf(key) >= 0;
    }

    public final Object get(int key) {
        int pos = slotOf(key);
        // Null both for an absent key and for a key mapped to null; containsKey tells the two
        // apart.
        return pos < 0 ? null : valueTable[pos];
    }

    public final boolean containsValue(Object value) {
        // The extra slot is checked through the flag, since its key slot is always 0.
        if (hasZeroKey && Objects.equals(valueTable[capacity], value)) {
            return true;
        }
        for (int i = capacity; i-- != 0; ) {
            // Empty slots hold null values, so the key test keeps containsValue(null) from
            // matching them.
            if (keys[i] != 0 && Objects.equals(valueTable[i], value)) {
                return true;
            }
        }
        return false;
    }

    /** Maps key to value and returns the value it replaced, or null. */
    public final Object put(int key, Object value) {
        int pos = slotOf(key);
        if (pos >= 0) {
            Object old = valueTable[pos];
            valueTable[pos] = value;
            return old;
        }
        if (key == 0) {
            hasZeroKey = true;
            pos = capacity;
        } else {
            // slotOf has just failed, so the key is not in its chain and the first empty slot from
            // its home is where it belongs.
            for (pos = Hashing.hashInt(key) & mask; keys[pos] != 0; pos = pos + 1 & mask) {
            }
            keys[pos] = key;
        }
        valueTable[pos] = value;
        // Tests the count from before the increment: with a threshold of 12, the insert that
        // raises count from 12 to 13 triggers a rehash sized for 14 entries.
        if (count++ >= threshold) {
            rehash(Hashing.capacity(count + 1, 0.75F));
        }
        return null;
    }

    public final Object computeIfAbsent(int key, IntFunction factory) {
        int pos = slotOf(key);
        if (pos >= 0) {
            // A present mapping wins even when its value is null, and the factory is then not
            // called.
            return valueTable[pos];
        }
        Object value = factory.apply(key);
        put(key, value);
        return value;
    }

    /** Stores value unless key is mapped already; returns the value that key had, or null. */
    public final Object putIfAbsent(int key, Object value) {
        int pos = slotOf(key);
        // A present key returns its value, which may be null, and an absent one gets put's null,
        // so null alone does not show whether the value was stored.
        return pos >= 0 ? valueTable[pos] : put(key, value);
    }

    /** Removes key and returns its value, or null when it was absent. */
    public final Object remove(int key) {
        int pos = slotOf(key);
        if (pos < 0) {
            return null;
        }
        Object old = valueTable[pos];
        // slotOf returns index capacity only for key 0.
        if (pos == capacity) {
            removeZeroKey(this);
        } else {
            removeAt(this, pos);
        }
        return old;
    }

    public static void removeZeroKey(OpenHashMap map) {
        map.hasZeroKey = false;
        map.valueTable[map.capacity] = null;
        map.count--;
    }

    /** Empties the slot at pos and shifts later entries of its probe chain back into the gap. */
    public static void removeAt(OpenHashMap map, int pos) {
        int[] keys = map.keys;
        map.count--;
        int gap = pos;
        // The scan goes on past entries that stay, because a later entry of the same chain may
        // still belong at or before the gap; it ends at the first empty slot.
        for (pos = gap + 1 & map.mask; keys[pos] != 0; pos = pos + 1 & map.mask) {
            int home = Hashing.hashInt(keys[pos]) & map.mask;
            // The entry may fill the gap only if its home slot is not cyclically within (gap, pos].
            if (gap <= pos ? gap >= home || home > pos : gap >= home && home > pos) {
                keys[gap] = keys[pos];
                map.valueTable[gap] = map.valueTable[pos];
                gap = pos;
            }
        }
        // After the last move the final gap is the slot that becomes empty.
        keys[gap] = 0;
        map.valueTable[gap] = null;
    }

    public final void rehash(int newCapacity) {
        int[] oldKeys = keys;
        Object[] oldValues = valueTable;
        int oldCapacity = capacity;
        allocate(newCapacity);
        // The key-0 value moves from the old extra slot to the new one; hasZeroKey and count stay
        // valid because allocate does not touch them.
        valueTable[capacity] = oldValues[oldCapacity];
        for (int i = 0; i < oldCapacity; i++) {
            if (oldKeys[i] != 0) {
                int pos = Hashing.hashInt(oldKeys[i]) & mask;
                // The old keys are distinct, so reinsertion needs no equality test, only a free
                // slot.
                while (keys[pos] != 0) {
                    pos = pos + 1 & mask;
                }
                keys[pos] = oldKeys[i];
                valueTable[pos] = oldValues[i];
            }
        }
    }

    public final void clear() {
        count = 0;
        hasZeroKey = false;
        // The arrays keep their length; clear never shrinks capacity.
        Arrays.fill(keys, 0);
        Arrays.fill(valueTable, null);
    }

    public final int size() {
        return count;
    }

    public final boolean isEmpty() {
        return count == 0;
    }

    public final IntSetView keySet() {
        return new IntSetView(this);
    }

    public final ValuesView2 values() {
        return new ValuesView2(this);
    }

    public final EntrySet entrySet() {
        return new EntrySet(this);
    }
}
