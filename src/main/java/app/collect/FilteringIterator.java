/*
 * Filters an iterator lazily: hasNext pulls source elements until one passes and holds it, and
 * next hands out the held element and clears the hold.
 */
package app.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Predicate;

/**
 * Iterates over the elements of another iterator that the predicate accepts.
 */
public final class FilteringIterator<T> implements Iterator<T> {
    private final Iterator<T> source;
    private final Predicate<? super T> predicate;
    private T next;
    private boolean ready;

    public FilteringIterator(Iterator<T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public boolean hasNext() {
        // ready stays true until next consumes the element, so repeated hasNext calls test no
        // further elements.
        while (!ready && source.hasNext()) {
            T item = source.next();
            if (predicate.test(item)) {
                next = item;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        T item = next;
        // Drops the reference so the iterator does not keep a handed-out element alive.
        next = null;
        return item;
    }
}
