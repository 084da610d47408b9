/*
 * Presents a SubMap's entries as a sorted set view whose elements are the backing tree's own
 * nodes. Iteration goes through SubMapEntryCursor. Membership checks the range and then looks the
 * node up in map.backing. Removal, clearing and size all delegate to the SubMap, so changes show
 * in both. Sub-sets take the integer keys of the bound entries and wrap the matching sub-map in a
 * new set.
 */
package app.collect;

import java.util.Comparator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.SortedSet;

/**
 * The entries of a SubMap in key order, as the tree's own nodes; removals here change the map and
 * sub-sets are views too.
 */
public final class SubMapEntrySet extends AbstractNavigableMap {
    public final SubMap map;

    public SubMapEntrySet(SubMap map) {
        this.map = map;
    }

    @Override
    public ValueCursor iterator() {
        return new SubMapEntryCursor(map);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object o) {
        // Only entries with Integer keys can match; anything else, including null, is reported
        // absent instead of failing a cast.
        if (!(o instanceof Map.Entry) || !(((Map.Entry) o).getKey() instanceof Integer)) {
            return false;
        }
        Map.Entry e = (Map.Entry) o;
        int key = (Integer) e.getKey();
        // Keys outside the sub-map's range are never looked up, so a node that is in the backing
        // tree but out of range does not count.
        TreeNode n = map.inRange(key) ? map.backing.getNode(key) : null;
        // Both key and value must match; an entry with key 3 and value "a" is absent when node 3
        // holds "b".
        return n != null && Objects.equals(n.value, e.getValue());
    }

    @Override
    public boolean remove(Object o) {
        // Checking contains first means remove deletes only when the value matches too, and
        // otherwise returns false without touching the map.
        if (!contains(o)) {
            return false;
        }
        map.remove(((Integer) ((Map.Entry) o).getKey()).intValue());
        return true;
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Object first() {
        TreeNode n = map.firstNode();
        if (n == null) {
            throw new NoSuchElementException();
        }
        return n;
    }

    @Override
    public Object last() {
        TreeNode n = map.lastNode();
        if (n == null) {
            throw new NoSuchElementException();
        }
        return n;
    }

    @Override
    public Comparator comparator() {
        final Comparator keys = map.comparator();
        // Orders entries by their Integer keys, using the map's key comparator when it has one and
        // natural int order otherwise.
        return (a, b) -> {
            int x = (Integer) ((Map.Entry) a).getKey();
            int y = (Integer) ((Map.Entry) b).getKey();
            return keys == null ? Integer.compare(x, y) : keys.compare(x, y);
        };
    }

    private static int keyOf(Object entry) {
        return (Integer) ((Map.Entry) entry).getKey();
    }

    @Override
    public SortedSet subSet(Object from, Object to) {
        // The bounds are entries whose keys become the sub-map bounds; the cast requires the
        // sub-map methods to return SubMap instances.
        return new SubMapEntrySet((SubMap) map.subMap(keyOf(from), keyOf(to)));
    }

    @Override
    public SortedSet headSet(Object to) {
        return new SubMapEntrySet((SubMap) map.headMap(keyOf(to)));
    }

    @Override
    public SortedSet tailSet(Object from) {
        return new SubMapEntrySet((SubMap) map.tailMap(keyOf(from)));
    }
}
