/*
 * A sorted map from local slot number to that slot's type, filled once from parallel arrays when
 * it is made.
 */
package app.collect;

import java.util.Comparator;
import java.util.TreeMap;

/** The types of a frame's locals by slot, in slot order. */
public final class LocalTypes extends TreeMap<Integer, Accessor> {
    /** The order of the slots. */
    public final Comparator<Integer> indexComparator = Comparator.naturalOrder();
    /** The comparator of the slots' numbers that the map's sorted views order their entries by. */
    public final Comparator comparatorRef = new IntComparator(this);
    /** Kept as given; nothing reads it. */
    public final int flags;

    /** Slot slots[i] holds a value of type types[i]. */
    public LocalTypes(int[] slots, Accessor[] types, int flags) {
        // A slot repeated in slots keeps its last type; a types array shorter than slots throws
        // ArrayIndexOutOfBoundsException, and extra types are ignored.
        for (int i = 0; i < slots.length; i++) {
            put(slots[i], types[i]);
        }
        this.flags = flags;
    }
}
