/*
 * An empty set whose iterator is a two-way ValueCursor; size is 0 and contains is always false,
 * and AbstractSet's other methods are built on these, so they also see no elements.
 */
package app.collect;

import java.util.AbstractSet;
import java.util.NoSuchElementException;

/** A set with no elements; its cursor has nothing in either direction. */
public abstract class SortedSetBase extends AbstractSet implements Cloneable {
    @Override
    public ValueCursor iterator() {
        // Each call makes a new cursor; next and previous always throw NoSuchElementException,
        // because both has-checks are always false.
        return new ValueCursor() {
            @Override
            public boolean hasNext() {
                return false;
            }

            @Override
            public Object next() {
                throw new NoSuchElementException();
            }

            @Override
            public boolean hasPrevious() {
                return false;
            }

            @Override
            public Object previous() {
                throw new NoSuchElementException();
            }
        };
    }

    /**
     * Gives the same cursor as iterator, under the cursor name.
     */
    public ValueCursor cursor() {
        return iterator();
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public boolean contains(Object element) {
        return false;
    }
}
