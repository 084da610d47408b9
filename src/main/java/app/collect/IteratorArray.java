/*
 * Iterates over the iterators themselves, not their elements. next returns the iterator at index
 * and clears its slot, so the array stops referencing it. With two iterators, two next calls
 * succeed and a third throws NoSuchElementException.
 */
package app.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Hands out the iterators of an array in order, dropping each from the array once handed out. */
public final class IteratorArray implements Iterator {
    public final Iterator[] iterators;
    public int index;

    public IteratorArray(Iterator[] iterators) {
        this.iterators = iterators;
    }

    @Override
    public boolean hasNext() {
        return index < iterators.length;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Iterator next = iterators[index];
        iterators[index++] = null;
        return next;
    }
}
