/*
 * Implements all ListIterator movement over a fixed size with one position counter that starts at
 * 0. A subclass supplies only iteratorAt, and set and add always throw
 * UnsupportedOperationException.
 */
package app.collect;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A read-only list iterator over positions [0, size) whose subclass gives the element at each
 * position through iteratorAt.
 */
public abstract class IndexedBase extends UnmodifiableIterator implements ListIterator {
    public final int size;
    public int position;

    public IndexedBase(int size) {
        this.size = size;
    }

    public abstract Object iteratorAt(int index);

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Reads the current position, then advances, so the first call asks for iteratorAt(0).
        return iteratorAt(position++);
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Steps back before reading, so after next() has given index 2, previous() gives index 2
        // again.
        return iteratorAt(--position);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final int previousIndex() {
        // At the start this is -1, as ListIterator requires.
        return position - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
