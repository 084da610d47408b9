/*
 * Keeps a small count map in two growing arrays. record updates an existing key in place or
 * appends a new one, doubling both arrays when they are full. Lookups scan from the newest entry
 * back with Objects.equals, so null keys work. Static accessors expose the raw arrays and the
 * size.
 */
package app.collect;

import java.util.Arrays;
import java.util.Objects;

/**
 * Maps objects to int counts in two parallel arrays searched linearly; keys[0..size) and
 * counts[0..size) hold the entries in insertion order. Absent keys count 0.
 */
public final class HashStorage {
    public Object[] keys = new Object[4];
    public int[] counts = new int[4];
    public int size;

    public static int indexOf(HashStorage map, Object key) {
        // Scanning from the end finds recently added keys first, and each call is linear in size.
        for (int i = map.size; i-- != 0; ) {
            if (Objects.equals(map.keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public static Object[] keys(HashStorage map) {
        return map.keys;
    }

    public static int[] counts(HashStorage map) {
        return map.counts;
    }

    public static int sizeOf(HashStorage map) {
        return map.size;
    }

    /** Drops the last entry slot from the count and returns the size it had before. */
    public static int shrink(HashStorage map) {
        // Post-decrement returns the old size; the last key and its count stay in the arrays, just
        // past the new size.
        return map.size--;
    }

    public final boolean containsKey(Object key) {
        return indexOf(this, key) != -1;
    }

    public final int countOf(Object key) {
        return getOrDefault(key, 0);
    }

    public final int getOrDefault(Object key, int absent) {
        int i = indexOf(this, key);
        // A key mapped to 0 and an absent key give the same countOf result.
        return i == -1 ? absent : counts[i];
    }

    /** Sets key's count and returns the count it replaced, or 0. */
    public final int record(int count, Object key) {
        int i = indexOf(this, key);
        if (i != -1) {
            int old = counts[i];
            counts[i] = count;
            return old;
        }
        // Both arrays grow together (4, 8, 16), so keys[i] and counts[i] stay paired.
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            counts = Arrays.copyOf(counts, size * 2);
        }
        keys[size] = key;
        counts[size++] = count;
        return 0;
    }

    public final EntrySetView5 entrySet() {
        return new EntrySetView5(this);
    }
}
