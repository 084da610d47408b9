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
}
