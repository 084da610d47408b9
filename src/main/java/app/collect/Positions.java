/*
 * Holds a read-only snapshot of a PositionTarget's values.
 */
package app.collect;

/** Values by index, fixed: what an outline's node is given. An index with none reads -1. */
public final class Positions {
    private final int[] values;

    private Positions(int[] values) {
        this.values = values;
    }

    public static Positions of(PositionTarget target) {
        // The array is cloned, so later puts on the target do not change this snapshot.
        return new Positions(target.values.clone());
    }

    public int get(int index) {
        // An index past the end reads -1, the same as a slot never put; a negative index throws.
        return index < values.length ? values[index] : -1;
    }
}
