/*
 * Builds an immutable set's iterator from positional access: an index counts up from 0, and each
 * next() returns get at that index.
 */
package app.collect;

import java.util.NoSuchElementException;

/** An immutable set read by position: get(i) for i in [0, size()). */
public abstract class AbstractSetView extends ImmutableSet {
    public abstract Object get(int index);

    @Override
    public UnmodifiableIterator unmodifiableIterator() {
        return new UnmodifiableIterator() {
            int index;

            @Override
            public boolean hasNext() {
                // size() is read again on every call rather than cached when the iterator is made.
                return index < size();
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return get(index++);
            }
        };
    }
}
