/*
 * Wraps a collection as a read-only Reversible that forwards each read to it. The view stores only
 * a reference, so later changes to the collection show through.
 */
package app.collect;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/** Read-only collection views. */
public final class Views {
    private Views() {
    }

    /** A read-only view that shows later changes of the collection. */
    public static Reversible of(final Collection collection) {
        return new Unmodifiable(collection);
    }

    static final class Unmodifiable extends AbstractCollection implements Reversible {
        final Collection collection;

        Unmodifiable(Collection collection) {
            this.collection = collection;
        }

        @Override
        public Iterator iterator() {
            final Iterator it = collection.iterator();
            // The wrapper iterator defines only hasNext and next. Its remove therefore throws
            // UnsupportedOperationException, and so do AbstractCollection's remove and clear once
            // they reach an element.
            return new Iterator() {
                @Override
                public boolean hasNext() {
                    return it.hasNext();
                }

                @Override
                public Object next() {
                    return it.next();
                }
            };
        }

        @Override
        public int size() {
            return collection.size();
        }

        @Override
        public boolean contains(Object o) {
            // Delegates so the collection's own lookup is used instead of a scan through the
            // wrapper.
            return collection.contains(o);
        }
    }
}
