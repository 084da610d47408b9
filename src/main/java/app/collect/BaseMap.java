/*
 * Maps objects to primitive ints, with subclasses supplying the int-level operations. The boxed
 * Map methods here ask containsKey first, so a missing key gives null rather than noEntryValue,
 * and they box or unbox the int through Integer.
 */
package app.collect;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * Base of the maps from objects to ints. Absent keys read as noEntryValue; the boxed Map methods
 * go through putValue, getValue and removeInt.
 */
public abstract class BaseMap extends AbstractMap implements Cloneable {
    /**
     * Like any int field, it starts at 0.
     */
    public int noEntryValue;

    /** Stores value under key; returns the previous value, or noEntryValue. */
    public abstract int putValue(int value, Object key);

    public abstract int getValue(Object key);

    public abstract int removeInt(Object key);

    public abstract boolean containsValue(int value);

    public abstract ObjSet intEntrySet();

    @Override
    public abstract boolean containsKey(Object key);

    @Override
    public Set entrySet() {
        return intEntrySet();
    }

    @Override
    public Object get(Object key) {
        return containsKey(key) ? (Object) getValue(key) : null;
    }

    @Override
    public Object put(Object key, Object value) {
        // containsKey is asked before putValue changes the map. With noEntryValue 0 and an empty
        // map, put("a", 5) returns null, not 0.
        boolean had = containsKey(key);
        // The value must be a non-null Integer; anything else fails in the cast or in the
        // unboxing.
        int old = putValue((Integer) value, key);
        return had ? (Object) old : null;
    }

    @Override
    public Object remove(Object key) {
        return containsKey(key) ? (Object) removeInt(key) : null;
    }

    @Override
    public boolean containsValue(Object value) {
        return value instanceof Integer && containsValue(((Integer) value).intValue());
    }

    @Override
    public void putAll(Map m) {
        for (Object o : m.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            put(e.getKey(), e.getValue());
        }
    }
}
