/*
 * Stores ints in a public array that grows by doubling, with size marking how many leading slots
 * are live.
 */
package app.collect;

import java.util.Arrays;

/** A growable list of ints; values[0..size) hold the elements. */
public final class IntArray {
    public int[] values;
    public int size;

    public IntArray(int capacity) {
        values = new int[capacity];
    }

    public void add(int value) {
        if (size == values.length) {
            // Doubling an empty capacity would stay at zero, so growth is at least 4: of() with no
            // values starts at capacity 0, and its first add grows to 4.
            values = Arrays.copyOf(values, Math.max(4, size * 2));
        }
        values[size++] = value;
    }

    public int get(int index) {
        if (index >= size) {
            throw new IndexOutOfBoundsException(index);
        }
        return values[index];
    }

    public static IntArray of(int... values) {
        IntArray array = new IntArray(values.length);
        for (int value : values) {
            array.add(value);
        }
        return array;
    }

    /** A cursor over the values, before the one at the index. */
    public IntArrayListIterator listIterator(int index) {
        IntArrayListIterator cursor = new IntArrayListIterator(this);
        cursor.position = index;
        return cursor;
    }
}
