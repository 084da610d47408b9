/*
 * Keeps three identity maps in step: forward from key to value, inverse from value to its keys in
 * insertion order, and representatives for the keys that connect picked. put and removeInverse
 * keep inverse up to date and drop a stale choice, so getSingle, and rewrite through it, fall back
 * to the oldest remaining key. Keys and values are compared by reference, never by equals.
 */
package app.collect;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * A many-to-one map of references that can also be read backwards: several keys may map to one
 * value, and the value leads back to one of them, its representative (the key that was put
 * first, unless connect chose another).
 */
public final class MultiMap implements CombinedSource, Policy {
    private final Map<Object, Object> forward = new IdentityHashMap<>();
    private final Map<Object, Set<Object>> inverse = new IdentityHashMap<>();
    /**
     * Holds only choices made by connect or copied by absorb; a value with no entry here leads
     * back to the first key in its inverse set.
     */
    private final Map<Object, Object> representatives = new IdentityHashMap<>();

    public static MultiMap create() {
        return new MultiMap();
    }

    public void put(Object key, Object value) {
        Object old = forward.put(key, value);
        // Putting the same pair again changes nothing, so the key keeps its place in the insertion
        // order and any choice stays.
        if (old != null && old == value) {
            return;
        }
        if (old != null) {
            // A key moving to a new value leaves the old value's key set first, so it never leads
            // back from two values.
            removeInverse(key, old);
        }
        // The LinkedHashSet keeps insertion order, which getSingle uses for its default choice.
        inverse.computeIfAbsent(value, v -> new LinkedHashSet<>()).add(key);
    }

    /** Makes the key the one that the value leads back to. */
    public void connect(Object value, Object key) {
        representatives.put(value, key);
    }

    private void removeInverse(Object key, Object value) {
        Set<Object> keys = inverse.get(value);
        keys.remove(key);
        // When the last key goes, the value leaves inverse and loses its representative, so
        // containsValue turns false and getSingle gives null.
        if (keys.isEmpty()) {
            inverse.remove(value);
            representatives.remove(value);
        } else if (representatives.get(value) == key) {
            representatives.remove(value);
        }
    }

    /** The keys that map to the value. */
    public Set<Object> getValues(Object value) {
        Set<Object> keys = inverse.get(value);
        return keys == null ? Collections.emptySet() : Collections.unmodifiableSet(keys);
    }

    /** The key the value leads back to, or null when no key maps to it. */
    public Object getSingle(Object value) {
        Object chosen = representatives.get(value);
        if (chosen != null) {
            return chosen;
        }
        Set<Object> keys = inverse.get(value);
        // With no choice the oldest key wins: after put(a,v) and then put(b,v) this gives a.
        return keys == null ? null : keys.iterator().next();
    }

    public boolean containsKey(Object key) {
        return forward.containsKey(key);
    }

    @Override
    public Object get(Object key) {
        return forward.get(key);
    }

    @Override
    public Object find(Object key) {
        // find and get read the same forward map.
        return forward.get(key);
    }

    @Override
    public Object rewrite(Object value) {
        return getSingle(value);
    }

    @Override
    public Object getOrDefault(Object key, Object defaultValue) {
        Object value = forward.get(key);
        // A key that maps to null also reads as the default.
        return value != null ? value : defaultValue;
    }

    @Override
    public boolean isEmpty() {
        return forward.isEmpty();
    }

    /** Each value with the set of keys that map to it. */
    @Override
    public void forEachEntry(BiConsumer action) {
        // The action receives the key set first and the value second.
        inverse.forEach((value, keys) -> action.accept(Collections.unmodifiableSet(keys), value));
    }

    @Override
    public Map asMap() {
        return Collections.unmodifiableMap(forward);
    }

    // Read and replaced phase by phase (FlowGraph2).

    /** Whether some key maps to the value. */
    public boolean containsValue(Object value) {
        return inverse.containsKey(value);
    }

    /** Whether connect chose the key that the value leads back to. */
    public boolean isTransient(Object value) {
        return representatives.containsKey(value);
    }

    /** The keys of a map of methods, such as the one to their parents. */
    @SuppressWarnings("unchecked")
    public Set<analysis.resolve.Key> keys() {
        // The double cast only changes the static type and checks no entries, so a key of another
        // type fails with ClassCastException only when it is read as a Key.
        return (Set<analysis.resolve.Key>) (Set<?>) Collections.unmodifiableSet(forward.keySet());
    }

    public Object[] keySnapshot() {
        // The result is a copy, so a caller may change the map while walking it.
        return forward.keySet().toArray();
    }

    /** Keeps only the entries of the given keys. */
    public void retainKeys(Object[] keys) {
        Set<Object> kept = Collections.newSetFromMap(new IdentityHashMap<>());
        Collections.addAll(kept, keys);
        // The loop walks the snapshot because removing from forward while iterating its own key
        // set would throw ConcurrentModificationException.
        for (Object key : keySnapshot()) {
            if (!kept.contains(key)) {
                // forward.remove returns the old value, so that value's inverse entry can be
                // trimmed.
                removeInverse(key, forward.remove(key));
            }
        }
    }

    /** Puts every entry of the other map, with the keys that its values lead back to. */
    public void absorb(MultiMap other) {
        other.forward.forEach(this::put);
        // This copy runs after the puts, so the other map's choices replace this map's choices for
        // values the two share.
        representatives.putAll(other.representatives);
    }

    public void clear() {
        forward.clear();
        inverse.clear();
        representatives.clear();
    }

    @Override
    public String toString() {
        return forward.toString();
    }
}
