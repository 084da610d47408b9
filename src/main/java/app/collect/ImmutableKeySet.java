/*
 * Presents an ImmutableEntryMap's keys as a set. Membership asks the map, while size and iteration
 * come from the entries buffer given with it, each element of which is read as a Map.Entry.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;

/** The keys of an ImmutableEntryMap, in the order of its entries. */
public final class ImmutableKeySet extends ImmutableSet {
    public final ImmutableEntryMap map;
    public final Buffer2 entries;

    public ImmutableKeySet(ImmutableEntryMap map, Buffer2 entries) {
        this.map = map;
        this.entries = entries;
    }

    @Override
    public int size() {
        // The count is the buffer's, not the map's, so the buffer and the map are expected to hold
        // the same entries.
        return entries.size();
    }

    @Override
    public boolean contains(Object o) {
        return map.containsKey(o);
    }

    @Override
    public UnmodifiableIterator unmodifiableIterator() {
        final Iterator it = entries.iterator();
        return new UnmodifiableIterator() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public Object next() {
                // Each step takes the next entry and yields only its key.
                return ((Map.Entry) it.next()).getKey();
            }
        };
    }

    @Override
    boolean isPartialView() {
        return true;
    }
}
