/*
 * Flattens an iterator of iterators into one sequence of elements.
 */
package app.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates the iterators handed out by an IteratorArray one after another; remove() goes to the current one. */
public final class Concatenated implements Iterator {
    public final Iterator iterators;
    /**
     * Starting with an empty iterator makes the first hasNext pull in the first real one.
     */
    public Iterator current = ArrayItr.EMPTY;
    public Iterator toRemove;

    public Concatenated(Iterator iterators) {
        this.iterators = iterators;
    }

    @Override
    public boolean hasNext() {
        // Empty iterators are skipped inside the loop, so a run of them never ends the sequence
        // early.
        while (!current.hasNext()) {
            if (!iterators.hasNext()) {
                return false;
            }
            current = (Iterator) iterators.next();
        }
        return true;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The iterator is remembered before returning because a later hasNext may move current on
        // to the next iterator before remove is called.
        toRemove = current;
        return current.next();
    }

    @Override
    public void remove() {
        if (toRemove == null) {
            throw new IllegalStateException();
        }
        toRemove.remove();
        // Cleared so that a second remove with no next in between throws IllegalStateException.
        toRemove = null;
    }
}
