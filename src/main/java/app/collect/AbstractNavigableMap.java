/*
 * Makes every sorted set view's cursor() a new call to iterator(), so cursor and iterator share
 * one ValueCursor implementation.
 */
package app.collect;

import java.util.AbstractSet;

/** Base of the sorted set views: their iterators step both ways and also serve as cursor(). */
public abstract class AbstractNavigableMap extends AbstractSet implements OrderedValueSet {
    @Override
    public abstract ValueCursor iterator();

    @Override
    public ValueCursor cursor() {
        return iterator();
    }
}
