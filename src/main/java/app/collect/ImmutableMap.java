/*
 * Wraps a map in a read-only view and answers entrySet, get and containsKey from it. The other Map
 * methods come from AbstractMap, which builds them on entrySet.
 */
package app.collect;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * A map that cannot be changed, in the order its entries were put; made by a MapBuilder.
 */
public class ImmutableMap extends AbstractMap {
    private final Map entries;

    ImmutableMap(Map entries) {
        // The view wraps the map without copying it, so the map passed in must not change
        // afterwards.
        this.entries = Collections.unmodifiableMap(entries);
    }

    public static MapBuilder create() {
        return new MapBuilder();
    }

    @Override
    public Set entrySet() {
        return entries.entrySet();
    }

    @Override
    public Object get(Object key) {
        return entries.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }
}
