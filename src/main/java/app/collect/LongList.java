/*
 * A long array plus a count; add doubles the array when it is full, and get reads only below the
 * count.
 */
package app.collect;

import java.util.Arrays;

/** A growable list of longs. */
public final class LongList {
    public long[] values;
    public int size;

    public LongList(int capacity) {
        values = new long[capacity];
    }

    public void add(long value) {
        if (size == values.length) {
            // Grows to at least 4, so capacity 0 becomes 4, then 8, then 16.
            values = Arrays.copyOf(values, Math.max(4, size * 2));
        }
        values[size++] = value;
    }

    public long get(int index) {
        // Only the upper bound is checked; a negative index fails in the array access.
        if (index >= size) {
            throw new IndexOutOfBoundsException(index);
        }
        return values[index];
    }
}
