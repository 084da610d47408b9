/*
 * A sorted map that keeps its smallest keys, up to arrayCapacity of them, as SortedEntry objects
 * in a key-ordered list found by binary search. Larger keys go to a TreeMap overflow. Both parts
 * start as shared empty collections and are replaced by mutable ones on the first write that needs
 * them. Inserting into a full array pushes the array's last entry into the overflow, and removing
 * from the array pulls the smallest overflow entry back, so every array key stays below every
 * overflow key. makeImmutable wraps repeated-key list values and the overflow, then sets complete,
 * after which put, remove and clear throw.
 */
package app.collect;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SortedArrayMap extends AbstractMap {
    /**
     * Set only by makeImmutable, and no method here sets it back to false.
     */
    public boolean complete;
    /**
     * Created on the first entrySet call and reused afterwards. The view reads the map's current
     * lists on each use.
     */
    public volatile EntrySetView entrySetCache;
    /**
     * The largest number of entries the array part holds; keys beyond that go to the overflow.
     */
    public final int arrayCapacity;
    public List arrayEntries;
    public Map overflowMap;

    public SortedArrayMap(int arrayCapacity) {
        this.arrayCapacity = arrayCapacity;
        // The shared empty collections avoid allocating for a map that stays empty. putEntry swaps
        // them for an ArrayList or TreeMap before the first write.
        arrayEntries = Collections.emptyList();
        overflowMap = Collections.emptyMap();
    }

    // Removes the array entry at the index and moves the first overflow entry into the array.
    public static void removeArrayEntryAt(int index, SortedArrayMap map) {
        map.assertMutable();
        ((SortedEntry) map.arrayEntries.remove(index)).getValue();
        // Refilling keeps the array full while overflow remains. The smallest overflow entry is
        // appended at the end, which keeps the order because every overflow key is larger than
        // every array key.
        if (!map.overflowMap.isEmpty()) {
            map.assertMutable();
            if (map.overflowMap.isEmpty() && !(map.overflowMap instanceof TreeMap)) {
                map.overflowMap = new TreeMap();
            }
            // A non-empty overflow here is the TreeMap made by putEntry, since assertMutable has
            // already excluded the unmodifiable wrapper that makeImmutable installs.
            Iterator iterator = ((SortedMap) map.overflowMap).entrySet().iterator();
            Map.Entry first = (Map.Entry) iterator.next();
            map.arrayEntries.add(new SortedEntry(map, (Comparable) first.getKey(), first.getValue()));
            iterator.remove();
        }
    }

    @Override
    public int size() {
        // The size counts both parts.
        return arrayEntries.size() + overflowMap.size();
    }

    @Override
    public void clear() {
        assertMutable();
        if (!arrayEntries.isEmpty()) {
            arrayEntries.clear();
        }
        if (!overflowMap.isEmpty()) {
            overflowMap.clear();
        }
    }

    @Override
    public Object get(Object key) {
        Comparable ck = (Comparable) key;
        int idx = binarySearch(ck);
        // The array is searched first, and a miss falls back to the overflow. A key that is not
        // Comparable throws ClassCastException.
        return idx >= 0 ? ((SortedEntry) arrayEntries.get(idx)).getValue() : overflowMap.get(ck);
    }

    @Override
    public boolean containsKey(Object key) {
        Comparable ck = (Comparable) key;
        return binarySearch(ck) >= 0 || overflowMap.containsKey(ck);
    }

    @Override
    public Object remove(Object key) {
        assertMutable();
        Comparable ck = (Comparable) key;
        int idx = binarySearch(ck);
        Object old;
        if (idx >= 0) {
            assertMutable();
            old = ((SortedEntry) arrayEntries.remove(idx)).getValue();
            // The same refill as removeArrayEntryAt keeps the array full while the overflow has
            // entries.
            if (!overflowMap.isEmpty()) {
                assertMutable();
                if (overflowMap.isEmpty() && !(overflowMap instanceof TreeMap)) {
                    overflowMap = new TreeMap();
                }
                Iterator iterator = ((SortedMap) overflowMap).entrySet().iterator();
                Map.Entry first = (Map.Entry) iterator.next();
                arrayEntries.add(new SortedEntry(this, (Comparable) first.getKey(), first.getValue()));
                iterator.remove();
            }
        } else {
            // An empty overflow returns null without a lookup.
            old = overflowMap.isEmpty() ? null : overflowMap.remove(ck);
        }
        return old;
    }

    @Override
    public Set entrySet() {
        if (entrySetCache == null) {
            entrySetCache = new EntrySetView(this, 0);
        }
        return entrySetCache;
    }

    // Makes list values of repeated keys unmodifiable and freezes the map.
    public void makeImmutable() {
        if (!complete) {
            // Keys here must be KeyDescriptor. A repeated key's list value is replaced with an
            // unmodifiable view, in both the array and the overflow.
            for (int i = 0; i < arraySize(); ++i) {
                Map.Entry arrayEntry = getArrayEntry(i);
                if (((KeyDescriptor) arrayEntry.getKey()).repeated) {
                    arrayEntry.setValue(Collections.unmodifiableList((List) arrayEntry.getValue()));
                }
            }
            for (Map.Entry arrayEntry2 : (Iterable<Map.Entry>) overflowEntries()) {
                if (((KeyDescriptor) arrayEntry2.getKey()).repeated) {
                    arrayEntry2.setValue(Collections.unmodifiableList((List) arrayEntry2.getValue()));
                }
            }
        }
        if (!complete) {
            // An empty overflow becomes the shared empty map, and a non-empty one an unmodifiable
            // view. The array list is left as it is, and writes to it are stopped by
            // assertMutable.
            overflowMap = overflowMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(overflowMap);
            complete = true;
        }
    }

    public int arraySize() {
        return arrayEntries.size();
    }

    public void putValue(Comparable key, Object value) {
        // The previous value returned by putEntry is discarded.
        putEntry(key, value);
    }

    public Object putEntry(Comparable key, Object value) {
        assertMutable();
        int idx = binarySearch(key);
        if (idx >= 0) {
            // A key already in the array has its value replaced in place, and the old value is
            // returned.
            return ((SortedEntry) arrayEntries.get(idx)).setValue(value);
        }
        assertMutable();
        // The first insertion swaps the shared empty list for an ArrayList sized to arrayCapacity.
        if (arrayEntries.isEmpty() && !(arrayEntries instanceof ArrayList)) {
            arrayEntries = new ArrayList(arrayCapacity);
        }
        // This decodes binarySearch's result. For example, -3 gives insertion point 2.
        int insertAt = -(idx + 1);
        // With capacity 2 and array [1,3], putting 5 gives insertAt 2, which is not below the
        // capacity, so 5 goes to the overflow and the array is untouched.
        if (insertAt >= arrayCapacity) {
            assertMutable();
            if (overflowMap.isEmpty() && !(overflowMap instanceof TreeMap)) {
                overflowMap = new TreeMap();
            }
            return ((SortedMap) overflowMap).put(key, value);
        }
        // With capacity 2 and array [1,3], putting 2 gives insertAt 1. The array is full, so 3
        // moves to the overflow and 2 is inserted, giving [1,2].
        if (arrayEntries.size() == arrayCapacity) {
            SortedEntry last = (SortedEntry) arrayEntries.remove(arrayCapacity - 1);
            assertMutable();
            if (overflowMap.isEmpty() && !(overflowMap instanceof TreeMap)) {
                overflowMap = new TreeMap();
            }
            ((SortedMap) overflowMap).put(last.sortKey(), last.getValue());
        }
        arrayEntries.add(insertAt, new SortedEntry(this, key, value));
        // null means the key was absent. An absent key with an insertion point inside the array
        // cannot be in the overflow, because overflow keys are all larger.
        return null;
    }

    public Map.Entry getArrayEntry(int idx) {
        return (Map.Entry) arrayEntries.get(idx);
    }

    public Iterable overflowEntries() {
        if (overflowMap.isEmpty()) {
            // An empty overflow yields the shared empty iterable rather than an entry set of the
            // empty map.
            return EmptyIterables.getEmptyIterable();
        }
        return overflowMap.entrySet();
    }

    public static SortedArrayMap create(int arrayCapacity) {
        return new SortedArrayMap(arrayCapacity);
    }

    public static List getArrayEntries(SortedArrayMap map) {
        return map.arrayEntries;
    }

    public static Map getOverflow(SortedArrayMap map) {
        return map.overflowMap;
    }

    public static void assertMutable(SortedArrayMap map) {
        map.assertMutable();
    }

    public void assertMutable() {
        if (complete) {
            throw new UnsupportedOperationException();
        }
    }

    // Returns the index of the key in the array, or -(insertion point) - 1 if absent.
    public int binarySearch(Comparable key) {
        // The last entry is checked first, so a key beyond it (as when keys arrive in ascending
        // order) is answered without the loop. With [2,4,6], key 7 returns -4 (insertion point 3)
        // and key 6 returns 2.
        int high = arraySize() - 1;
        if (high >= 0) {
            int cmp = key.compareTo(((SortedEntry) arrayEntries.get(high)).sortKey());
            if (cmp > 0) {
                return -high - 2;
            }
            if (cmp == 0) {
                return high;
            }
        }
        int low = 0;
        while (low <= high) {
            int mid = (low + high) / 2;
            int cmp2 = key.compareTo(((SortedEntry) arrayEntries.get(mid)).sortKey());
            if (cmp2 < 0) {
                high = mid - 1;
            } else {
                // A positive comparison moves low up; zero returns mid.
                if (cmp2 <= 0) {
                    return mid;
                }
                low = mid + 1;
            }
        }
        // With [2,4,6] and key 5, the loop ends with low 2 and returns -3.
        return -low - 1;
    }

    @Override
    public Object put(Object key, Object value) {
        // Only KeyDescriptor instances are accepted as keys; any other key throws
        // ClassCastException.
        return putEntry((KeyDescriptor) key, value);
    }

    /** The entries, array part first, then overflow; removals here change the map. */
    static final class EntrySetView extends java.util.AbstractSet {
        final SortedArrayMap map;

        EntrySetView(SortedArrayMap map, int ignored) {
            this.map = map;
        }

        @Override
        public Iterator iterator() {
            return new Iterator() {
                // pos is the index of the last entry returned, -1 before the first. It keeps
                // growing past the array's size while overflow entries are returned, so remove can
                // tell which part the entry came from.
                int pos = -1;
                boolean nextCalledBeforeRemove;
                Iterator overflow;

                // The overflow iterator is created on first need and then reused.
                Iterator overflow() {
                    if (overflow == null) {
                        overflow = map.overflowMap.entrySet().iterator();
                    }
                    return overflow;
                }

                @Override
                public boolean hasNext() {
                    // The isEmpty check comes first, so a map without overflow does not create an
                    // iterator here.
                    return pos + 1 < map.arrayEntries.size() || !map.overflowMap.isEmpty() && overflow().hasNext();
                }

                @Override
                public Object next() {
                    nextCalledBeforeRemove = true;
                    if (++pos < map.arrayEntries.size()) {
                        return map.arrayEntries.get(pos);
                    }
                    return overflow().next();
                }

                @Override
                public void remove() {
                    if (!nextCalledBeforeRemove) {
                        throw new IllegalStateException("remove() was called before next()");
                    }
                    nextCalledBeforeRemove = false;
                    map.assertMutable();
                    if (pos < map.arrayEntries.size()) {
                        // pos-- is needed because removal shifts later entries left. With [a,b,c],
                        // removing b at pos 1 leaves pos 0, and the next call returns c at index
                        // 1.
                        removeArrayEntryAt(pos--, map);
                    } else {
                        overflow().remove();
                    }
                }
            };
        }

        @Override
        public int size() {
            return map.size();
        }

        @Override
        public boolean contains(Object o) {
            Map.Entry entry = (Map.Entry) o;
            Object existing = map.get(entry.getKey());
            Object value = entry.getValue();
            // Values match when they are the same reference or equal. A missing key therefore
            // matches an entry whose value is null.
            return existing == value || existing != null && existing.equals(value);
        }

        @Override
        public boolean add(Object o) {
            Map.Entry entry = (Map.Entry) o;
            // An equal mapping returns false. Otherwise put stores the value, replacing any
            // different value for that key.
            if (contains(entry)) {
                return false;
            }
            map.put(entry.getKey(), entry.getValue());
            return true;
        }

        @Override
        public boolean remove(Object o) {
            Map.Entry entry = (Map.Entry) o;
            // The key is removed only when its current value also matches the entry's value.
            if (contains(entry)) {
                map.remove(entry.getKey());
                return true;
            }
            return false;
        }

        @Override
        public void clear() {
            map.clear();
        }
    }
}
