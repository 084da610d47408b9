/*
 * Counts occurrences per element with one mutable CountValue each, so adding again updates the
 * count in place.
 */
package app.collect;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A multiset kept in a map from each element to its count. */
public final class CountTable {
    public final Map counts = new HashMap();

    /** Adds occurrences of element and returns its count before. */
    public int add(Object element, int occurrences) {
        // A first add for an element stores a new CountValue starting at 0; e.g. add("x", 2)
        // returns 0, then add("x", 3) returns 2 and count("x") is 5.
        CountValue value = (CountValue) counts.get(element);
        if (value == null) {
            value = new CountValue();
            counts.put(element, value);
        }
        int before = value.count;
        value.count += occurrences;
        return before;
    }

    public int count(Object element) {
        CountValue value = (CountValue) counts.get(element);
        // An element never added counts 0.
        return value == null ? 0 : value.count;
    }

    /** The elements with their live counts. */
    public Iterator entryIterator() {
        return new TransformingIterator(counts.entrySet().iterator(), entry -> new CountEntry2(this, (Map.Entry) entry));
    }
}
