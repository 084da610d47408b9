/*
 * Presents an OrderedHashMap's entries as a sorted-set view. Iteration, size, first and last read
 * the map's order and count, while contains, remove and clear act on the map itself. The entries
 * handed out are LinkedEntry views over map slots, made anew each time.
 */
package app.collect;

import java.util.Comparator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.SortedSet;

/**
 * The entries of an OrderedHashMap in insertion order, as live slot views; removals here change
 * the map. Like the map, it offers no sub-set views.
 */
public final class LinkedEntrySet extends AbstractNavigableMap {
    public final OrderedHashMap map;

    public LinkedEntrySet(OrderedHashMap map, int ignored) {
        this.map = map;
    }

    @Override
    public ValueCursor iterator() {
        return new LinkedCursor(map, true);
    }

    @Override
    public int size() {
        return map.count;
    }

    @Override
    public boolean contains(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry e = (Map.Entry) o;
        // Both the key's presence and an equal stored value are required, so an entry whose value
        // differs from the map's is not contained.
        return map.containsKey(e.getKey()) && Objects.equals(map.get(e.getKey()), e.getValue());
    }

    @Override
    public boolean remove(Object o) {
        // Removes by key only after the whole entry matched, so an entry with an outdated value
        // removes nothing.
        if (!contains(o)) {
            return false;
        }
        map.remove(((Map.Entry) o).getKey());
        return true;
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Object first() {
        // An empty map throws rather than returning null; otherwise head and tail give the first
        // and last inserted slots.
        if (map.count == 0) {
            throw new NoSuchElementException();
        }
        return new LinkedEntry(map, map.head);
    }

    @Override
    public Object last() {
        if (map.count == 0) {
            throw new NoSuchElementException();
        }
        return new LinkedEntry(map, map.tail);
    }

    @Override
    public Comparator comparator() {
        return null;
    }

    @Override
    public SortedSet subSet(Object from, Object to) {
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
