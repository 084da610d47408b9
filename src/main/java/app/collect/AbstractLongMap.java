/*
 * Puts the boxed Map interface on top of primitive long storage: entrySet, put and remove delegate
 * to the abstract long methods, and containsKey decides whether a boxed result is a value or null.
 */
package app.collect;

import java.util.AbstractMap;
import java.util.Set;

/**
 * Base of the maps from objects to longs. The boxed Map methods go through put(Object, long),
 * removeLong and longEntrySet; absent keys read as 0.
 */
public abstract class AbstractLongMap extends AbstractMap implements Cloneable {
    /** Stores value under key; returns the previous value, or 0. */
    public abstract long put(Object key, long value);

    /** Removes the key; returns its value, or 0. */
    public abstract long removeLong(Object key);

    public abstract ObjSet longEntrySet();

    @Override
    public abstract boolean containsKey(Object key);

    @Override
    public Set entrySet() {
        return longEntrySet();
    }

    @Override
    public Object put(Object key, Object value) {
        // The long put returns 0 for an absent key, so presence is checked first to tell a stored
        // 0 from no entry; a null value throws when unboxed and a non-Long one when cast.
        boolean had = containsKey(key);
        long old = put(key, ((Long) value).longValue());
        return had ? (Object) old : null;
    }

    @Override
    public Object remove(Object key) {
        return containsKey(key) ? (Object) removeLong(key) : null;
    }
}
