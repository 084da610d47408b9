/*
 * Keeps a mutable multiset as a map from element to count plus a running total. Every change goes
 * through insertAt or findIndex, which keep size equal to the sum of the counts; add, remove and
 * countOf are built on them.
 */
package app.collect;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A counted collection that can change: each element with how often it was added. Two are equal
 * when they hold the same elements as often, whatever the order.
 */
public final class CountingCollection extends AbstractCollection<Object> implements CountedCollection {
    /**
     * Keys keep the order they were first added in; setting a count to 0 removes the element
     * instead of keeping it.
     */
    private final Map<Object, Integer> counts = new LinkedHashMap<>();
    private int size;

    @Override
    public boolean add(Object o) {
        return insertAt(1, o);
    }

    /** Adds the element count times. */
    @Override
    public boolean insertAt(int count, Object o) {
        // A count of zero or less changes nothing and returns false.
        if (count > 0) {
            counts.merge(o, count, Integer::sum);
            size += count;
        }
        return count > 0;
    }

    @Override
    public boolean remove(Object o) {
        // True when the element was there at least once before.
        return countOf(o, 1) > 0;
    }

    /** Removes the element up to count times; gives how often it was there before. */
    @Override
    public int countOf(Object o, int count) {
        // Never goes below 0: with a count of 3, removing 5 sets it to 0, removes the element and
        // returns 3.
        return findIndex(Math.max(countFor(o) - count, 0), o);
    }

    /** Sets how often the element is there; gives how often it was there before. */
    @Override
    public int findIndex(int count, Object o) {
        int old = countFor(o);
        // Zero removes the key, so contains and backingSet stop seeing the element.
        if (count == 0) {
            counts.remove(o);
        } else {
            counts.put(o, count);
        }
        // Size moves by the difference; going from 3 to 1 lowers it by 2.
        size += count - old;
        return old;
    }

    @Override
    public int countFor(Object o) {
        return counts.getOrDefault(o, 0);
    }

    @Override
    public int indexOfValue(Object o) {
        return countFor(o);
    }

    @Override
    public boolean contains(Object o) {
        return counts.containsKey(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return counts.keySet().containsAll(c);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Iterator<Object> iterator() {
        List<Object> all = new ArrayList<>(size);
        forEach(all::add);
        return Collections.unmodifiableList(all).iterator();
    }

    @Override
    public Set<CountEntry> entrySet() {
        Set<CountEntry> entries = new LinkedHashSet<>();
        // A fresh copy of the counts, so later changes to this collection do not show in the
        // returned set.
        counts.forEach((element, count) -> entries.add(new CountedSnapshot.Counted(element, count)));
        return Collections.unmodifiableSet(entries);
    }

    @Override
    public Set<Object> backingSet() {
        return Collections.unmodifiableSet(counts.keySet());
    }

    @Override
    public boolean equals(Object o) {
        return MapEntries.equalsMultimap(this, o);
    }

    @Override
    public int hashCode() {
        // Takes Set.hashCode over the entries, which sums them, so insertion order does not
        // matter.
        return entrySet().hashCode();
    }
}
