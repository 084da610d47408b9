/*
 * Gives immutable maps their shared behaviour. Subclasses supply size, get and the three views;
 * this class makes each view once, on first request, and builds membership, equality, hashing,
 * iteration and printing on them. Every mutating Map method throws UnsupportedOperationException.
 */
package app.collect;

import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;

/** An immutable map. Its entry, key and value views are made once, by the create methods. */
public abstract class ImmutableMapBase implements Map {
    /**
     * Views are cached here after first use; as transient fields they are not serialized, and the
     * null check rebuilds them on demand.
     */
    private transient ImmutableSet entrySet;
    private transient ImmutableSet keySet;
    private transient ImmutableCollection values;

    public abstract ImmutableSet createEntrySet();

    public abstract ImmutableSet createKeySet();

    public abstract ImmutableCollection createValues();

    /** Checks the map after it is built. */
    public abstract void validate();

    /**
     * Returns the exception for two entries that clash, rather than throwing it, so the caller
     * throws it. The what argument names the clashing part, e.g. "key".
     */
    public static RuntimeException duplicateKey(String what, Map.Entry entry, String existing) {
        return new IllegalArgumentException("Multiple entries with same " + what + ": " + entry + " and " + existing);
    }

    @Override
    public ImmutableSet entrySet() {
        // Made on the first call, with the same set returned after that; the key and value views
        // work the same way.
        return entrySet == null ? entrySet = createEntrySet() : entrySet;
    }

    @Override
    public ImmutableSet keySet() {
        return keySet == null ? keySet = createKeySet() : keySet;
    }

    @Override
    public ImmutableCollection values() {
        return values == null ? values = createValues() : values;
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public boolean containsKey(Object key) {
        // A key counts as present only when get gives a non-null value for it.
        return get(key) != null;
    }

    @Override
    public boolean containsValue(Object value) {
        return values().contains(value);
    }

    @Override
    public void forEach(BiConsumer action) {
        for (Object o : entrySet()) {
            Map.Entry e = (Map.Entry) o;
            action.accept(e.getKey(), e.getValue());
        }
    }

    @Override
    public Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object o) {
        // Any Map whose entry set is equal counts as equal, whatever its class; the set comparison
        // ignores iteration order.
        return o == this || o instanceof Map && entrySet().equals(((Map) o).entrySet());
    }

    @Override
    public int hashCode() {
        return entrySet().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Object o : entrySet()) {
            // After the opening brace the builder's length is 1, so a separator goes before every
            // entry but the first: entries printing as a=1 and b=2 give {a=1, b=2}.
            if (sb.length() > 1) {
                sb.append(", ");
            }
            sb.append(o);
        }
        return sb.append('}').toString();
    }
}
