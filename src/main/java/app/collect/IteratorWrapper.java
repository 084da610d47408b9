/*
 * Keeps the wrapped iterator in a final field; the iterator methods themselves are inherited from
 * DelegatingIterator.
 */
package app.collect;

import java.util.Iterator;

/** A read-only iterator that forwards to the one it wraps. */
public final class IteratorWrapper extends DelegatingIterator {
    public final Iterator iterator;

    public IteratorWrapper(Iterator iterator) {
        this.iterator = iterator;
    }
}
