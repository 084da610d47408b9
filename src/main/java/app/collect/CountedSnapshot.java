/*
 * Builds a fixed counted collection from entries, merging duplicates and keeping first-occurrence
 * order. counts answers lookups by element, entries keeps one CountEntry per distinct element for
 * iteration and positional access, and size holds the total of all counts. Queries read these
 * fields, and every mutator throws.
 */
package app.collect;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An immutable counted collection, keeping its entries in the order given. Iteration repeats each
 * element by its count; every mutator throws UnsupportedOperationException.
 */
public class CountedSnapshot extends AbstractCollection<Object> implements CountedEntries {
    /**
     * Shared empty instance, with no entries and size 0.
     */
    public static final CountedSnapshot EMPTY = new CountedSnapshot(Collections.emptyList());

    public final Map<Object, Integer> counts = new LinkedHashMap<>();
    public final List<CountEntry> entries = new ArrayList<>();
    /**
     * The sum of all counts, not the number of distinct elements.
     */
    public final int size;

    /** From CountedEntry objects; an element given twice adds up its counts. */
    public static CountedSnapshot create(Collection entries) {
        return new CountedSnapshot(entries);
    }

    protected CountedSnapshot(Collection given) {
        int total = 0;
        for (Object o : given) {
            CountedEntry e = (CountedEntry) o;
            // merge adds up the counts of a repeated element, and the LinkedHashMap keeps the
            // place where it first appeared; e.g. (a,2), (b,1), (a,3) give a=5 then b=1, with size
            // 6.
            counts.merge(e.getElement(), e.getCount(), Integer::sum);
            total += e.getCount();
        }
        // entries is built only after all merging, so each element gets one entry with its final
        // count.
        for (Map.Entry<Object, Integer> e : counts.entrySet()) {
            entries.add(new Counted(e.getKey(), e.getValue()));
        }
        this.size = total;
    }

    static final class Counted extends CountEntry {
        final Object element;
        final int count;

        Counted(Object element, int count) {
            this.element = element;
            this.count = count;
        }

        @Override
        public Object getElement() {
            return element;
        }

        @Override
        public int getCount() {
            return count;
        }
    }

    @Override
    public Iterator<Object> iterator() {
        return new RepeatingIterator(new IteratorWrapper(entries.iterator()));
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean contains(Object o) {
        // Looks only at which elements are present, not at their counts.
        return counts.containsKey(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        // Counts are ignored: a c holding an element twice still passes if it is present once.
        return counts.keySet().containsAll(c);
    }

    @Override
    public Set<CountEntry> entrySet() {
        // A new view object on every call.
        return new EntrySetView(this);
    }

    /** The entry at the given position, in the order of first occurrence. */
    public CountEntry entryAt(int index) {
        // An index outside 0 to the number of distinct elements less one throws from List.get.
        return entries.get(index);
    }

    /** A snapshot never shares a larger store. */
    public boolean isPartialView() {
        return false;
    }

    @Override
    public Set<Object> backingSet() {
        return Collections.unmodifiableSet(counts.keySet());
    }

    @Override
    public int countFor(Object o) {
        Integer n = counts.get(o);
        // An absent element counts 0.
        return n == null ? 0 : n;
    }

    @Override
    public int indexOfValue(Object o) {
        // Gives the same answer as countFor.
        return countFor(o);
    }

    @Override
    public boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean insertAt(int count, Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int countOf(Object o, int count) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int findIndex(int count, Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object o) {
        return MapEntries.equalsMultimap(this, o);
    }

    @Override
    public int hashCode() {
        // Sums the entries' hash codes, so the result does not depend on entry order.
        int h = 0;
        for (CountEntry e : entries) {
            h += e.hashCode();
        }
        return h;
    }
}
