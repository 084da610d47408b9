/*
 * Holds two parallel lists; size and isEmpty read only tags, so values has to be kept the same
 * length.
 */
package app.collect;

import java.util.List;

/**
 * The catch handlers of a block: the guard types (tags) and, in the same order, the handlers
 * (code offsets while the IR is built, blocks after).
 */
public final class PairLists {
    public final List tags;
    public final List values;

    public PairLists(List tags, List values) {
        this.tags = tags;
        this.values = values;
    }

    public int size() {
        return tags.size();
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        // Equal only when both lists are equal element by element and in order, as List.equals
        // defines.
        return other instanceof PairLists && tags.equals(((PairLists) other).tags)
                && values.equals(((PairLists) other).values);
    }

    @Override
    public int hashCode() {
        // Combines both lists' hashes, consistent with equals.
        return tags.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        return tags + " -> " + values;
    }
}
