/*
 * An iterator that is exhausted from the start: hasNext is always false and next always throws
 * NoSuchElementException.
 */
package app.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** An iterator with no elements. */
public final class EmptyIterator implements Iterator {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
