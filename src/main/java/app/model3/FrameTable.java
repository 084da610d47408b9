/*
 * Describes a frame's slot layout: a key-sorted map of values plus a SlotStore that turns an
 * adjusted index into a slot. Wide values before an index are counted and subtracted before the
 * store lookup, and size reports the number of wide entries. Equality covers the map, the store,
 * the initial offset and the lock flag.
 */
package app.model3;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.SortedMap;

import app.collect.SlotStore;
import app.collect.DenseSlots;

public class FrameTable {
    private static final boolean assertionsOff = true;
    public static final SortedMap<Integer, Value> FACTORY = Collections.emptySortedMap();
    public static final FrameTable EMPTY = new FrameTable();

    public final SortedMap<Integer, Value> entries = FACTORY;
    
    public final int initialOffset = -1;

    public final SlotStore slots = SlotStore.create();
    public final boolean locked = false;

    public FrameTable() {
        super();
    }

    /**
     * Relies on ascending key order, because counting stops at the first key not below index. With
     * keys 0 (wide), 2 (narrow) and 3 (wide) and index 3, the result is 1.
     */
    public static int countSlotsBefore(final int index, final SortedMap<Integer, Value> entries) {
        int count = 0;
        for (Iterator<Map.Entry<Integer, Value>> iterator = entries.entrySet().iterator(); iterator.hasNext();) {
            final Map.Entry<Integer, Value> element = iterator.next();
            final int pos = element.getKey();
            final Value e = element.getValue();
            if (pos < index) {
                if (e.isWide()) {
                    count += 1;
                }
            } else {
                if (!assertionsOff && pos <= index && e.isWide()) {
                    throw new AssertionError();
                }
                break;
            }
        }
        return count;
    }

    public final int adjust(final int index) {
        // For the example above, adjust(3) looks up slots.slotOf(2).
        return relativeSlot(index, countSlotsBefore(index, entries));
    }

    @Override public final boolean equals(final Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        final FrameTable other = (FrameTable) object;
        return entries.equals(other.entries)
            && slots.equals(other.slots)
            && initialOffset == other.initialOffset
            && locked == other.locked;
    }

    @Override public final int hashCode() {
        return Objects.hash(entries, slots, initialOffset, locked);
    }

    public final boolean isComplex() {
        return !(slots instanceof DenseSlots);
    }

    public static FrameTable getEmpty() {
        return EMPTY;
    }

    public final int size() {
        // Integer.MAX_VALUE as the bound counts every wide entry whose key is below it.
        return countSlotsBefore(Integer.MAX_VALUE, entries);
    }

    public Value getEntry(int index) {
        // Absent keys yield the shared Value.NONE instead of null.
        return entries.getOrDefault(index, Value.NONE);
    }

    public final int relativeSlot(final int index, final int offset) {
        return slots.slotOf(index - offset);
    }

    public final boolean isEmpty() {
        // This is an identity check, so a separately constructed FrameTable is never empty here,
        // even with identical contents.
        return this == EMPTY;
    }

    public final boolean isLocked() {
        return locked;
    }
}
