/*
 * Presents a TreeSubMap's entries as a sorted set backed by the map. Iteration walks the tree
 * through a TreeCursor asked for entries, while size, clear and removal go to the sub-map.
 * Membership checks the range and then looks the key up in the sub-map's underlying store. The set
 * holds nothing but the sub-map, so it always reflects later map changes.
 */
package app.collect;

import java.util.Comparator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.SortedSet;

/**
 * The entries of a TreeSubMap in key order, as the tree's own nodes; removals here change the map
 * and sub-sets are views too.
 */
public final class TreeEntrySet extends AbstractNavigableMap {
    public final TreeSubMap map;

    public TreeEntrySet(TreeSubMap map) {
        this.map = map;
    }

    @Override
    public ValueCursor iterator() {
        return new TreeCursor(map, true);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry e = (Map.Entry) o;
        // An entry counts only if its key is non-null, inside the sub-map's range and present with
        // an equal value; the same key with another value gives false.
        TreeEntry n = e.getKey() != null && map.inRange(e.getKey()) ? map.map.getEntry(e.getKey()) : null;
        return n != null && Objects.equals(n.value, e.getValue());
    }

    @Override
    public boolean remove(Object o) {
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
        TreeEntry n = map.lowestEntry();
        if (n == null) {
            throw new NoSuchElementException();
        }
        return n;
    }

    @Override
    public Object last() {
        TreeEntry n = map.highestEntry();
        if (n == null) {
            throw new NoSuchElementException();
        }
        return n;
    }

    @Override
    public Comparator comparator() {
        // Entries compare by their keys' natural order, so the keys must be Comparable.
        return (a, b) -> ((Comparable) ((Map.Entry) a).getKey()).compareTo(((Map.Entry) b).getKey());
    }

    @Override
    public SortedSet subSet(Object from, Object to) {
        // Only the keys of the bounding entries matter; their values are ignored.
        return new TreeEntrySet((TreeSubMap) map.subMap(((Map.Entry) from).getKey(), ((Map.Entry) to).getKey()));
    }

    @Override
    public SortedSet headSet(Object to) {
        return new TreeEntrySet((TreeSubMap) map.headMap(((Map.Entry) to).getKey()));
    }

    @Override
    public SortedSet tailSet(Object from) {
        return new TreeEntrySet((TreeSubMap) map.tailMap(((Map.Entry) from).getKey()));
    }
}
