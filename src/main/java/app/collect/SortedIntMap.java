/*
 * Declares a sorted int-keyed map: primitive get, put, remove and containsKey, range views, first
 * and last keys, and two comparator accessors. absentValue is a public field, so whoever builds or
 * uses the map chooses what a miss reads as.
 */
package app.collect;

import java.util.AbstractMap;
import java.util.Comparator;

/** A sorted map from ints to objects (SubMap, SubMap2). Absent keys read as absentValue. */
public abstract class SortedIntMap extends AbstractMap {
    /**
     * Null until assigned.
     */
    public Object absentValue;

    public abstract Object get(int key);

    /** Stores value under key; returns the previous value, or absentValue. */
    public abstract Object put(int key, Object value);

    public abstract Object remove(int key);

    public abstract boolean containsKey(int key);

    public abstract int firstKey();

    public abstract int lastKey();

    public abstract SortedIntMap subMap(int fromKey, int toKey);

    public abstract SortedIntMap headMap(int toKey);

    public abstract SortedIntMap tailMap(int fromKey);

    public abstract Comparator keyComparator();

    public abstract Comparator comparator();

    /** The keys in order, a live view. */
    public abstract OrderedValueSet keySet();

    /** The entries in key order, a live view. */
    public abstract OrderedValueSet entrySet();
}
