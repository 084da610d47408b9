/*
 * Adds objectIterator to the set views built on AbstractSet, so callers get an ObjectIterator
 * whatever iterator a subclass returns.
 */
package app.collect;

import java.util.AbstractSet;
import java.util.Iterator;

/** Base of the set views over the hash maps: subclasses give iterator, size, contains and remove. */
public abstract class AbstractEntrySet extends AbstractSet implements ObjSet {
    /** The iterator as an ObjectIterator; iterators that are not one are wrapped. */
    public ObjectIterator objectIterator() {
        final Iterator it = iterator();
        // An iterator that already is an ObjectIterator is returned as it is. Any other is
        // wrapped, and the wrapper forwards hasNext, next and remove, so removing through it still
        // reaches the set.
        if (it instanceof ObjectIterator) {
            return (ObjectIterator) it;
        }
        return new ObjectIterator() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Object next() {
                return it.next();
            }

            @Override
            public void remove() {
                it.remove();
            }
        };
    }
}
