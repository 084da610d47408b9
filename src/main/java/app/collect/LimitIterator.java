/*
 * Wraps an iterator and counts successful next calls, stopping at the limit even when more
 * elements remain.
 */
package app.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Yields at most limit elements of another iterator; remove() goes to it. */
public final class LimitIterator implements Iterator {
    public final int limit;
    public final Iterator iterator;
    public int count;

    public LimitIterator(int limit, Iterator iterator) {
        this.limit = limit;
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        // The count is checked first, so once the limit is reached the wrapped iterator's hasNext
        // is no longer called; a limit of zero or less yields nothing.
        return count < limit && iterator.hasNext();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        count++;
        return iterator.next();
    }

    @Override
    public void remove() {
        iterator.remove();
    }
}
