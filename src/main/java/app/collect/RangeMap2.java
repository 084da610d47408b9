/*
 * Abstract base that routes the Object-based SortedSet calls to int-keyed abstract methods
 * implemented by subclasses.
 */
package app.collect;

import java.util.SortedSet;

/**
 * The keys of a sorted int map as a sorted set: the SortedSet methods go through the int ones,
 * and sub-sets are the key sets of the map's sub-maps.
 */
public abstract class RangeMap2 extends AbstractNavigableMap {
    public abstract boolean containsIndex(int index);

    public abstract OrderedValueSet headKeys(int index);

    public abstract OrderedValueSet subKeys(int from, int to);

    public abstract OrderedValueSet tailKeys(int index);

    public abstract int minIndex();

    public abstract int maxIndex();

    @Override
    public boolean contains(Object key) {
        // A key that is not an Integer, null included, is reported absent without calling
        // containsIndex.
        return key instanceof Integer && containsIndex((Integer) key);
    }

    @Override
    public Object first() {
        return minIndex();
    }

    @Override
    public Object last() {
        return maxIndex();
    }

    /**
     * The bound arguments are cast and unboxed, so a non-Integer throws ClassCastException and
     * null throws NullPointerException.
     */
    @Override
    public SortedSet headSet(Object to) {
        return headKeys((Integer) to);
    }

    @Override
    public SortedSet subSet(Object from, Object to) {
        return subKeys((Integer) from, (Integer) to);
    }

    @Override
    public SortedSet tailSet(Object from) {
        return tailKeys((Integer) from);
    }
}
