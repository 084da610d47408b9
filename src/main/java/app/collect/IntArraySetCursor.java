/*
 * Reads the set's backing element array by position, with next the index of the next unread
 * element.
 */
package app.collect;

import java.util.NoSuchElementException;

/** Iterates an IntArraySet in array order; remove() closes the gap. */
public final class IntArraySetCursor implements Cursor {
    public final IntArraySet set;
    public int next;

    public IntArraySetCursor(IntArraySet set) {
        this.set = set;
    }

    @Override
    public boolean hasNext() {
        return next < IntArraySet.getSize(set);
    }

    @Override
    public int nextInt() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return IntArraySet.getElements(set)[next++];
    }

    @Override
    public void remove() {
        if (next == 0) {
            throw new IllegalStateException();
        }
        // Removing shifts every later element down one slot and steps next back, so the element
        // that followed the removed one is returned next.
        int tail = IntArraySet.decrementSize(set) - next--;
        int[] elements = IntArraySet.getElements(set);
        System.arraycopy(elements, next + 1, elements, next, tail);
    }
}
