/*
 * An iterable that yields nothing; each call returns the iterator from
 * EmptyIterables.getEmptyIterator.
 */
package app.collect;

import java.util.Iterator;

/** An iterable with no elements. */
public final class EmptyIterable implements Iterable {
    @Override
    public Iterator iterator() {
        return EmptyIterables.getEmptyIterator();
    }
}
