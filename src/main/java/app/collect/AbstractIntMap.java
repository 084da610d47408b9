/*
 * Declares a map from primitive int keys to objects; data is its put. defaultValue, null unless
 * set, stands for absent keys. A stored null, or a stored value equal to defaultValue, is told
 * from absence only by containsKey.
 */
package app.collect;

/** Base of the maps from ints to objects; absent keys read as defaultValue. */
public abstract class AbstractIntMap implements Cloneable {
    public Object defaultValue;

    /** Stores value under key; returns the previous value, or defaultValue. */
    public abstract Object data(int key, Object value);

    public abstract boolean containsKey(int key);

    public abstract boolean containsValue(Object value);

    public abstract Object get(int key);

    public abstract Object remove(int key);

    public abstract boolean isEmpty();

    public abstract int size();

    public abstract void clear();

    public abstract EntryCollection entryIterator();

    public abstract IntSet keySet();

    public abstract Reversible values();
}
