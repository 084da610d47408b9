/*
 * Presents an ImmutableEntryMap's entries as a set. Size and membership ask the map, and iteration
 * walks the map's index.
 */
package app.collect;

import java.util.Map;
import java.util.Objects;

/** The entries of an ImmutableEntryMap, in the order they were given. */
public final class ImmutableEntrySet extends ImmutableSet {
    public final ImmutableEntryMap map;

    public ImmutableEntrySet(ImmutableEntryMap map) {
        this.map = map;
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object o) {
        // Only Map.Entry objects can match; anything else, null included, is absent.
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry e = (Map.Entry) o;
        Object value = map.get(e.getKey());
        // An entry matches when its key's value in the map is non-null and equal to the entry's
        // value, so an entry whose value is null never matches.
        return value != null && Objects.equals(value, e.getValue());
    }

    @Override
    public UnmodifiableIterator unmodifiableIterator() {
        return map.index.unmodifiableIterator();
    }

    @Override
    boolean isPartialView() {
        return true;
    }
}
