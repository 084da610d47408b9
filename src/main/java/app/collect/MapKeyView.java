package app.collect;

import java.util.Comparator;
import java.util.SortedSet;

/** The keys of a SubMap in order; removals here change the map, sub-sets are views too. */
public final class MapKeyView extends AbstractNavigableMap {
    public final SubMap map;

    public MapKeyView(SubMap map, int ignored) {
        this.map = map;
    }

    @Override
    public ValueCursor iterator() {
        return new IntListIterator(map);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object key) {
        return key instanceof Integer && map.containsKey(((Integer) key).intValue());
    }

    @Override
    public boolean remove(Object key) {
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
        return new MapKeyView((SubMap) map.subMap((Integer) from, (Integer) to), 0);
    }

    @Override
    public SortedSet headSet(Object to) {
        return new MapKeyView((SubMap) map.headMap((Integer) to), 0);
    }

    @Override
    public SortedSet tailSet(Object from) {
        return new MapKeyView((SubMap) map.tailMap((Integer) from), 0);
    }
}
