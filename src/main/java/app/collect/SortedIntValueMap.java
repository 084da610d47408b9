/*
 * Adapts int values to the boxed Map methods. A missing key gives null from the boxed get, put and
 * remove, never defaultValue, so callers can tell a miss from a stored default.
 */
package app.collect;

import java.util.AbstractMap;
import java.util.SortedMap;

/**
 * Base of the sorted maps from objects to ints. Absent keys read as defaultValue; the boxed Map
 * methods go through put(int, Object), getInt and removeInt.
 */
public abstract class SortedIntValueMap extends AbstractMap implements SortedMap, Cloneable {
    public int defaultValue;

    /** Stores value under key; returns the previous value, or defaultValue. */
    public abstract int put(int value, Object key);

    public abstract int getInt(Object key);

    public abstract int removeInt(Object key);

    public abstract boolean containsValue(int value);

    @Override
    public abstract boolean containsKey(Object key);

    @Override
    public Object get(Object key) {
        // containsKey is checked first because getInt alone cannot tell a missing key from one
        // mapped to defaultValue.
        return containsKey(key) ? (Object) getInt(key) : null;
    }

    @Override
    public Object put(Object key, Object value) {
        boolean had = containsKey(key);
        // put(int, Object) takes the value first, then the key. With k absent, put(k, 5) stores 5
        // and returns null, because had was read before the store.
        int old = put(((Integer) value).intValue(), key);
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
}
