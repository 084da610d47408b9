/*
 * Indexes the elements once into an immutable map, in iteration order. The iterator steps through
 * index bit sets, and size() counts them without iterating.
 */
package app.collect;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The subsets of size elements of a set, in order of their bit patterns; map gives each element
 * its index in the set's iteration order.
 */
public final class Combinations extends AbstractSet {
    public final ImmutableMapBase map;
    public final int size;

    public Combinations(Set elements, int size) {
        Map.Entry[] entries = new Map.Entry[elements.size()];
        int index = 0;
        for (Object element : elements) {
            entries[index] = new ImmutableEntry(element, index);
            index++;
        }
        // Each element is mapped to its position, so a bit index in a combination names the
        // element at that position.
        this.map = ImmutableEntryMap.fromEntries(entries.length, entries);
        this.size = size;
    }

    @Override
    public Iterator iterator() {
        return new CombinationIterator(this);
    }

    /** The binomial coefficient n over size, capped at Integer.MAX_VALUE. */
    @Override
    public int size() {
        int n = map.size();
        if (size > n) {
            return 0;
        }
        long result = 1;
        for (int i = 1; i <= size; i++) {
            // Each step stays an exact integer because the product of i consecutive numbers
            // divides by i!. For n = 5 and size 2 the result runs 4, then 4 * 5 / 2 = 10. result
            // is at most Integer.MAX_VALUE before each multiplication, so the long never
            // overflows.
            result = result * (n - size + i) / i;
            if (result > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE;
            }
        }
        return (int) result;
    }
}
