/*
 * Stores the relation as an insertion-ordered map from key to an insertion-ordered value set, so a
 * repeated pair is kept once and iteration follows first insertion. Lookups that expect one value
 * (get, getOrDefault, asMap, snapshot) skip keys with two or more. getValues, forEachEntry and
 * forEachGroup see every value.
 */
package app.collect;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * A relation between keys and values, in the order they were put; get gives the value of a key
 * that has exactly one.
 */
public class Relation implements LinkMap {
    protected final Map<Object, Set<Object>> values = new LinkedHashMap<>();

    public static Relation create() {
        return new Relation();
    }

    @Override
    public void put(Object key, Object value) {
        values.computeIfAbsent(key, k -> new LinkedHashSet<>()).add(value);
    }

    public Set getValues(Object key) {
        // An absent key gives the shared immutable empty set; a present key gives its live set, so
        // changes through it change the relation.
        return values.getOrDefault(key, Collections.emptySet());
    }

    @Override
    public Object get(Object key) {
        Set<Object> set = values.get(key);
        // Null both for an absent key and for one with two or more values; a key whose only value
        // is null also gives null, and getOrDefault then returns the default.
        return set != null && set.size() == 1 ? set.iterator().next() : null;
    }

    @Override
    public Object getOrDefault(Object key, Object defaultValue) {
        Object value = get(key);
        return value != null ? value : defaultValue;
    }

    /** Each key with each of its values. */
    @Override
    public void forEachEntry(BiConsumer action) {
        values.forEach((key, set) -> set.forEach(value -> action.accept(key, value)));
    }

    /** The keys that have exactly one value, with it. */
    @Override
    public Map asMap() {
        Map<Object, Object> map = new LinkedHashMap<>();
        values.forEach((key, set) -> {
            if (set.size() == 1) {
                map.put(key, set.iterator().next());
            }
        });
        return map;
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    // Read and replaced phase by phase (FlowGraph2).

    public Object[] keySnapshot() {
        return values.keySet().toArray();
    }

    /** Keeps only the given keys with their values. */
    public void retainKeys(Object[] keys) {
        // Each key is looked up in a list built from the array, so the cost grows with the key
        // count times the array length.
        values.keySet().retainAll(Arrays.asList(keys));
    }

    /** Each key with the set of its values, the set first. */
    public void forEachGroup(BiConsumer action) {
        values.forEach((key, set) -> action.accept(set, key));
    }

    /**
     * An empty set adds nothing and does not create the key.
     */
    public void addAllFor(Set newValues, Object key) {
        for (Object value : newValues) {
            put(key, value);
        }
    }

    public void clear() {
        values.clear();
    }

    /** The keys that have exactly one value, with it, as they are now. */
    public Map snapshot() {
        return Collections.unmodifiableMap(asMap());
    }
}
