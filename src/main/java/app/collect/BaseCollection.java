/*
 * Adapts an int-valued collection to a java.util Collection of Integer: iterator and cursor both
 * return typedIterator, and membership checks go to hasIndex.
 */
package app.collect;

import java.util.AbstractCollection;
import java.util.Iterator;

/** Base of the int value views: contains and iteration go through hasIndex and typedIterator. */
public abstract class BaseCollection extends AbstractCollection<Integer> implements Collection2 {
    public abstract Cursor typedIterator();

    public abstract boolean hasIndex(int value);

    @Override
    public Iterator<Integer> iterator() {
        return typedIterator();
    }

    @Override
    public Cursor cursor() {
        return typedIterator();
    }

    @Override
    public boolean isAvailable(int value) {
        return hasIndex(value);
    }

    @Override
    public boolean contains(Object o) {
        // Anything that is not an Integer, null included, returns false here instead of throwing.
        return o instanceof Integer && hasIndex((Integer) o);
    }
}
