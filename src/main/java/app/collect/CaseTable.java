/*
 * Copies the given map into a TreeMap, so later changes to that map do not reach the table, and
 * the cases are always read in ascending index order.
 */
package app.collect;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import analysis.resolve.Key;

/** The cases of a dispatch (SwitchEmitter): the method that each index selects, in the order of the indexes. */
public final class CaseTable {
    private final TreeMap<Integer, Key> cases;

    public CaseTable(Map<Integer, Key> cases) {
        this.cases = new TreeMap<>(cases);
    }

    public int size() {
        return cases.size();
    }

    /** The cases, their index and method, in the order of the indexes. */
    public SortedSet<KeyRef> keys() {
        // A new set is built on every call. Its comparator looks only at the index, which loses
        // nothing because the map's keys are already distinct.
        SortedSet<KeyRef> entries = new TreeSet<>(Comparator.comparingInt(KeyRef::index));
        cases.forEach((index, method) -> entries.add(new TreeNodeEntry(index, method)));
        return entries;
    }

    /** The methods, in the order of their indexes. */
    public Collection<Key> values() {
        // A view of the table's own map in ascending index order: for the cases {2: b, 0: a} it
        // gives a and then b.
        return cases.values();
    }
}
