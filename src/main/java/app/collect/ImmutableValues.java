/*
 * Presents an ImmutableEntryMap's values as a collection, in the order of the map's index, reading
 * each index element as a Map.Entry; equal values from different entries are all kept.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/** The values of an ImmutableEntryMap, in the order of its entries. */
public final class ImmutableValues extends ImmutableCollection {
    public final ImmutableEntryMap map;

    public ImmutableValues(ImmutableEntryMap map) {
        this.map = map;
    }

    @Override
    public int size() {
        // One value per entry, so the size is the map's.
        return map.size();
    }

    @Override
    public boolean contains(Object o) {
        // Walks every entry, so lookup time grows with the map; Objects.equals lets a null value
        // be found too.
        for (Object e : map.index) {
            if (Objects.equals(o, ((Map.Entry) e).getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public UnmodifiableIterator unmodifiableIterator() {
        final Iterator it = map.index.iterator();
        return new UnmodifiableIterator() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public Object next() {
                return ((Map.Entry) it.next()).getValue();
            }
        };
    }

    @Override
    boolean isPartialView() {
        return true;
    }
}
