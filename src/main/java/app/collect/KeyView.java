/*
 * A live key view over an OrderedHashMap2. size reads map.count, and contains, remove, clear,
 * first and last forward to the map. Iteration uses an ArrayReverseIterator over the same map, so
 * changes made through either side show in the other.
 */
package app.collect;

import java.util.Comparator;
import java.util.SortedSet;

/**
 * The keys of an OrderedHashMap2 in insertion order; removals here change the map. Like the map,
 * it offers no sub-set views.
 */
public final class KeyView extends AbstractNavigableMap {
    public final OrderedHashMap2 map;

    public KeyView(OrderedHashMap2 map, int ignored) {
        this.map = map;
    }

    @Override
    public ValueCursor iterator() {
        return new ArrayReverseIterator(map);
    }

    @Override
    public int size() {
        return map.count;
    }

    @Override
    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean remove(Object key) {
        // Success is judged by the count dropping, so removing a key the map lacks returns false
        // and leaves the map unchanged.
        int before = map.count;
        map.remove(key);
        return map.count != before;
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
        // Returns null because no comparator orders these keys.
        return null;
    }

    @Override
    public SortedSet subSet(Object from, Object to) {
        // Sub-set views are refused with UnsupportedOperationException, so callers must iterate
        // instead.
        throw new UnsupportedOperationException();
    }

    @Override
    public SortedSet headSet(Object to) {
        throw new UnsupportedOperationException();
    }

    @Override
    public SortedSet tailSet(Object from) {
        throw new UnsupportedOperationException();
    }
}
