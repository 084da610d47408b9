/*
 * Stores ints in an array that grows by doubling, with size marking how many are in use. The
 * class's own methods keep every slot at or past size at zero, which lets setSize pad with zeros
 * without writing them.
 */
package app.labels;

import java.util.Arrays;

/** A growable list of ints. */
public final class IntList {
    public int[] values;
    public int size;

    public IntList(int capacity) {
        // Starts with at least one slot, so that doubling in add has something to grow from.
        values = new int[Math.max(capacity, 1)];
    }

    public int size() {
        return size;
    }

    public int get(int index) {
        // Checks against size, so a slot of spare capacity counts as out of range.
        check(index);
        return values[index];
    }

    public void set(int index, int value) {
        check(index);
        values[index] = value;
    }

    public void add(int value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    /** Cuts the list to the given size, or pads it with zeros. */
    public void setSize(int newSize) {
        if (newSize > values.length) {
            // Growing past the array reallocates to exactly newSize, and Arrays.copyOf fills the
            // new tail with zeros.
            values = Arrays.copyOf(values, newSize);
        } else {
            // Otherwise zeroes everything from newSize on. Shrinking from 5 to 2 clears slots 2 to
            // 4, so a later setSize(5) reads them back as 0.
            Arrays.fill(values, newSize, values.length, 0);
        }
        size = newSize;
    }

    public IntList mutableCopy() {
        // Sizes the copy to size alone, so it has no spare capacity and its first add doubles it.
        IntList copy = new IntList(size);
        System.arraycopy(values, 0, copy.values, 0, size);
        copy.size = size;
        return copy;
    }

    private void check(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(index);
        }
    }
}
