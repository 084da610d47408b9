/*
 * Declares a map from primitive ints to ints that can be cloned. The public defaultValue is what
 * get and put give for a key that is absent. A key holding that same value can therefore be told
 * from an absent key only by containsKey.
 */
package app.collect;

/** Base of the maps from ints to ints; absent keys read as defaultValue. */
public abstract class AbstractIntIntMap implements Cloneable {
    public int defaultValue;

    public abstract boolean containsKey(int key);

    public abstract boolean containsValue(int value);

    public abstract int get(int key);

    /** Stores value under key; returns the previous value, or defaultValue. */
    public abstract int put(int key, int value);

    public abstract int remove(int key);

    public abstract boolean isEmpty();

    public abstract int size();

    public abstract void clear();

    /** Iterates the keys. */
    public abstract Cursor iterator();

    public abstract IntSet keySet();

    public abstract Collection2 values();
}
