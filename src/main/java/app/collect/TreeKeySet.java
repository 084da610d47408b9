/*
 * Presents a TreeSubMap's keys as a sorted set backed by the map. A TreeCursor asked for keys does
 * the iteration, while lookups, removal, bounds and the comparator all go to the sub-map. Sub-sets
 * wrap the sub-map's own sub-maps, so they stay views.
 */
package app.collect;

import java.util.Comparator;
import java.util.SortedSet;

/** The keys of a TreeSubMap in order; removals here change the map, sub-sets are views too. */
public final class TreeKeySet extends AbstractNavigableMap {
    public final TreeSubMap map;

    public TreeKeySet(TreeSubMap map, int ignored) {
        this.map = map;
    }

    @Override
    public ValueCursor iterator() {
        return new TreeCursor(map, false);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean remove(Object key) {
        // Checking first lets remove report whether the key was there, since the map's remove
        // returns a value rather than a flag.
        if (!map.containsKey(key)) {
            return false;
        }
        map.remove(key);
        return true;
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Object first() {
        return map.firstKey();
    }

    @Override
    public Object last() {
        return map.lastKey();
    }

    @Override
    public Comparator comparator() {
        return map.comparator();
    }

    @Override
    public SortedSet subSet(Object from, Object to) {
        return new TreeKeySet((TreeSubMap) map.subMap(from, to), 0);
    }

    @Override
    public SortedSet headSet(Object to) {
        return new TreeKeySet((TreeSubMap) map.headMap(to), 0);
    }

    @Override
    public SortedSet tailSet(Object from) {
        return new TreeKeySet((TreeSubMap) map.tailMap(from), 0);
    }
}
