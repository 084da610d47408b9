/*
 * Adapts an IntIntHashMap to java.util.Map by copying its dense key and value arrays into a fresh
 * set of immutable entries on every entrySet() call.
 */
package app.collect;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** An IntIntHashMap seen as a map of boxed ints, in the map's order. */
public final class IntIntMap extends AbstractMap<Integer, Integer> {
    public final IntIntHashMap map;

    public IntIntMap(IntIntHashMap map) {
        this.map = map;
    }

    @Override
    public Set<Map.Entry<Integer, Integer>> entrySet() {
        // AbstractMap answers get and size through entrySet, so each such call rebuilds this
        // snapshot; changes to the snapshot never reach the map.
        int[] keys = IntIntHashMap.keysOf(map);
        int[] values = IntIntHashMap.valuesOf(map);
        Set<Map.Entry<Integer, Integer>> entries = new LinkedHashSet<>();
        for (int i = 0; i < map.size(); i++) {
            entries.add(new SimpleImmutableEntry<>(keys[i], values[i]));
        }
        return entries;
    }
}
