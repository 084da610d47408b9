/*
 * Walks the positions of an IntArray in both directions with one position counter. getNextIndex
 * and getPreviousIndex return a position and move the cursor, while nextIndex and previousIndex
 * only read it. Bounds are checked against the array's current size at each call.
 */
package app.collect;

import java.util.NoSuchElementException;

/** A read-only two-way cursor over the positions of an IntArray. */
public abstract class IndexCursor extends UnmodifiableIterator implements IntListCursor {
    public final IntArray source;
    public int position;

    public IndexCursor(IntArray source, int position) {
        this.source = source;
        this.position = position;
    }

    /** The position of the next element; the cursor moves past it. */
    public final int getNextIndex() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Returns the position, then moves past it: at position 2 of 3 it gives 2 and leaves 3,
        // after which hasNext is false.
        return position++;
    }

    /** The position of the previous element; the cursor moves before it. */
    public final int getPreviousIndex() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Steps back before returning, so from position 3 it gives 2.
        return --position;
    }

    @Override
    public final boolean hasNext() {
        return position < source.size;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final int previousIndex() {
        return position - 1;
    }
}
