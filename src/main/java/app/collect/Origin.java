/*
 * Keeps a sorted map from offset to position behind an unmodifiable view, so iteration always runs
 * in increasing offset. equals, hashCode and toString delegate to that map, and EMPTY is the
 * shared instance with no offsets.
 */
package app.collect;

import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.function.BiConsumer;

/**
 * The positions inside an outlined piece of code, by their offset in it, that a call to the
 * outline stands for. Equal when the same offsets lead to equal positions.
 */
public final class Origin {
    public static final Origin EMPTY = new Origin(new TreeMap<>());

    private final SortedMap<Integer, ChainNode> positions;

    Origin(SortedMap<Integer, ChainNode> positions) {
        // The view wraps the given map without copying it, so later changes to the passed map
        // still show through.
        this.positions = Collections.unmodifiableSortedMap(positions);
    }

    /** Hands each offset and its position, in offset order, to the consumer. */
    public void addListener(BiConsumer<Integer, ChainNode> consumer) {
        // forEach on a sorted map visits the keys in ascending order.
        positions.forEach(consumer);
    }

    public ChainNode get(int offset) {
        // Null when no position is recorded at that offset.
        return positions.get(offset);
    }

    public boolean isEmpty() {
        return positions.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Origin && positions.equals(((Origin) other).positions);
    }

    @Override
    public int hashCode() {
        return positions.hashCode();
    }

    @Override
    public String toString() {
        return positions.toString();
    }
}
