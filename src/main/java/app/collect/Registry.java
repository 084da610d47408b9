/*
 * Keeps a multimap as a HashMap from key to a non-empty collection, with totalSize counting the
 * values under all keys: put(a,1), put(a,2), put(b,1) gives size 3 against a map of 2 keys. The
 * views that get and asMap return go through wrap, and the static helpers let other code adjust a
 * registry's totalSize.
 */
package app.collect;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A multimap kept as a map from each key to a non-empty collection of its values, which
 * subclasses create. get returns a live view of one key's values, and changes through it update
 * the map and the total size.
 */
public abstract class Registry {
    public final HashMap map;
    /**
     * Must equal the sum of the stored collections' sizes; every path here that adds or removes
     * values adjusts it.
     */
    public int totalSize;

    public Registry(HashMap map) {
        this.map = map;
    }

    /** A new, empty collection for the values of key. */
    public abstract Collection createCollection(Object key);

    public static void onAdd(Registry registry) {
        registry.totalSize++;
    }

    public static void onRemove(Registry registry) {
        registry.totalSize--;
    }

    public static void adjustSize(Registry registry, int change) {
        registry.totalSize += change;
    }

    public static void onClear(Registry registry, int removed) {
        registry.totalSize -= removed;
    }

    public static Map getMap(Registry registry) {
        return registry.map;
    }

    public int size() {
        return totalSize;
    }

    /**
     * A new collection that refuses its first value is dropped rather than stored, so the map
     * never holds an empty collection; a value the collection rejects, such as a duplicate in a
     * set, leaves totalSize unchanged.
     */
    public boolean put(Object key, Object value) {
        Collection values = (Collection) map.get(key);
        if (values == null) {
            values = createCollection(key);
            if (!values.add(value)) {
                return false;
            }
            totalSize++;
            map.put(key, values);
            return true;
        }
        if (values.add(value)) {
            totalSize++;
            return true;
        }
        return false;
    }

    /** A live view of the key's values; empty, and not yet in the map, for a new key. */
    public Collection get(Object key) {
        Collection values = (Collection) map.get(key);
        // For an unknown key a fresh collection is wrapped but not stored, so reading an absent
        // key never puts an empty entry in the map.
        return wrap(key, values == null ? createCollection(key) : values);
    }

    Collection wrap(Object key, Collection values) {
        // A List is wrapped as a MappedList, so the view keeps positional access; any other
        // collection gets a MappedCollection.
        return values instanceof List ? new MappedList(this, key, (List) values, null) : new MappedCollection(this, key, values, null) {
        };
    }

    /** Each key with a live view of its values; removing a key removes its values. */
    public Map asMap() {
        return new AbstractMap() {
            @Override
            public Set entrySet() {
                return new AbstractSet() {
                    @Override
                    public Iterator iterator() {
                        final Iterator it = map.entrySet().iterator();
                        return new Iterator() {
                            Collection last;

                            public boolean hasNext() {
                                return it.hasNext();
                            }

                            public Object next() {
                                Map.Entry e = (Map.Entry) it.next();
                                last = (Collection) e.getValue();
                                return new AbstractMap.SimpleImmutableEntry(e.getKey(), wrap(e.getKey(), last));
                            }

                            // totalSize is lowered by the collection's size before clear empties
                            // it, since clearing first would subtract nothing; clearing also
                            // empties any view still held for that key.
                            public void remove() {
                                it.remove();
                                totalSize -= last.size();
                                last.clear();
                            }
                        };
                    }

                    @Override
                    public int size() {
                        return map.size();
                    }
                };
            }

            @Override
            public Object get(Object key) {
                Collection values = (Collection) map.get(key);
                return values == null ? null : wrap(key, values);
            }

            @Override
            public boolean containsKey(Object key) {
                return map.containsKey(key);
            }

            @Override
            public Object remove(Object key) {
                // The stored collection is copied before it is cleared, so the caller gets the old
                // values while held views go empty; three values under the key take totalSize from
                // 5 to 2.
                Collection values = (Collection) map.remove(key);
                if (values == null) {
                    return null;
                }
                Collection copy = createCollection(key);
                copy.addAll(values);
                totalSize -= values.size();
                values.clear();
                return copy;
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof Registry && asMap().equals(((Registry) o).asMap());
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
