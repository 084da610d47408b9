/*
 * A sorted-set view of the int keys of a SubMap or SubMap2: membership, removal and bounds go to
 * the map, and ranges come back as key sets of its sub-maps.
 */
package app.collect;

import java.util.Comparator;
import java.util.SortedSet;

/** The keys of a SubMap or SubMap2 in order; removals here change the map, sub-sets are views too. */
public final class MapKeyView extends AbstractNavigableMap {
    public final SortedIntMap map;

    public MapKeyView(SubMap map, int ignored) {
        this.map = map;
    }

    public MapKeyView(SubMap2 map, int ignored) {
        this.map = map;
    }

    @Override
    public ValueCursor iterator() {
        // Picks the IntListIterator constructor that matches the map's actual class.
        return map instanceof SubMap2 m ? new IntListIterator(m) : new IntListIterator((SubMap) map);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object key) {
        // Anything that is not an Integer counts as absent rather than throwing
        // ClassCastException.
        return key instanceof Integer && map.containsKey(((Integer) key).intValue());
    }

    @Override
    public boolean remove(Object key) {
        // Checked first, so an absent key answers false without calling map.remove.
        if (!contains(key)) {
            return false;
        }
        map.remove(((Integer) key).intValue());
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
        // Bounds that are not Integers throw ClassCastException; the result is the key view of the
        // map's own sub-range.
        return map.subMap((Integer) from, (Integer) to).keySet();
    }

    @Override
    public SortedSet headSet(Object to) {
        return map.headMap((Integer) to).keySet();
    }

    @Override
    public SortedSet tailSet(Object from) {
        return map.tailMap((Integer) from).keySet();
    }
}
