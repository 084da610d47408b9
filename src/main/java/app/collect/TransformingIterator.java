/*
 * Wraps another iterator and maps each element through a Mapper as it is fetched, so nothing is
 * computed ahead. hasNext and remove go straight to the source, so remove deletes the source
 * element read last.
 */
package app.collect;

import java.util.Iterator;

/** Iterates the results of a function on the elements of another iterator; remove() is forwarded. */
public final class TransformingIterator implements Iterator {
    public final Iterator source;
    public final Mapper function;

    public TransformingIterator(Iterator source, Mapper function) {
        this.source = source;
        this.function = function;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return function.apply(source.next());
    }

    @Override
    public void remove() {
        source.remove();
    }
}
