/*
 * A growable int array that uses -1 as the empty marker; put fills it, and Positions.of freezes
 * it.
 */
package app.collect;

import java.util.Arrays;

/** Collects values by index; an index not put reads -1. */
public final class PositionTarget {
    public int[] values;

    public PositionTarget(int capacity) {
        values = new int[capacity];
        Arrays.fill(values, -1);
    }

    public void put(int index, int value) {
        if (index >= values.length) {
            int old = values.length;
            // Grows to the larger of index+1 and double the length. From capacity 4, put(10, x)
            // grows the array to 11 and fills slots 4 to 10 with -1 before storing; from capacity
            // 0, index+1 is used.
            values = Arrays.copyOf(values, Math.max(index + 1, old * 2));
            Arrays.fill(values, old, values.length, -1);
        }
        values[index] = value;
    }
}
