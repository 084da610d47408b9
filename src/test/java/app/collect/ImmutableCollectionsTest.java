/*
 * Exercises immutable and view collections: a deduplicating ordered set builder, a map built from
 * entries, iterator helpers, an ordered worklist, count-sorted snapshots and two multimap views,
 * each compared with the matching java.util result.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ImmutableCollectionsTest {
    @Test
    public void setBuilderDedupsKeepsOrderAndAnswersContains() {
        // Starting at capacity 2 forces growth, and the test always carries on with the builder
        // withAppended returns.
        ObjectBuffer builder = new ObjectHashSet(2);
        List<Object> given = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            // 7 and 40 share no factor, so i * 7 % 40 reaches all 40 residues and the 100
            // additions revisit them; the distinct elements in first-seen order are e0, e7, e14
            // and so on.
            given.add("e" + (i * 7 % 40));
        }
        for (Object o : given) {
            builder = builder.withAppended(o);
        }
        ImmutableSet set = builder.seal().build();
        // Order must be first-occurrence order, which LinkedHashSet reproduces, and hashCode must
        // equal a java.util set's, the sum of element hashes.
        assertEquals(new ArrayList<>(new java.util.LinkedHashSet<>(given)), new ArrayList<>(set));
        assertEquals(new HashSet<>(given), set);
        assertEquals(new HashSet<>(given).hashCode(), set.hashCode());
        assertTrue(set.contains("e39"));
        // e40 never occurs, since every residue is below 40.
        assertFalse(set.contains("e40"));
        assertEquals("e0", set.asList().get(0));
        assertEquals(40, set.toArray().length);
        assertThrows(UnsupportedOperationException.class, () -> set.add("x"));
    }

    @Test
    public void entryMapRejectsDuplicateKeysAndIteratesInGivenOrder() {
        Map.Entry[] entries = {new AbstractMap.SimpleEntry("b", 1), new AbstractMap.SimpleEntry("a", 2)};
        // Key and value order follow the array; equality with Map.of ignores order.
        ImmutableMapBase map = ImmutableEntryMap.fromEntries(2, entries);
        assertEquals(Arrays.asList("b", "a"), new ArrayList<>(map.keySet()));
        assertEquals(Arrays.asList(1, 2), new ArrayList<>(map.values()));
        assertEquals(Map.of("a", 2, "b", 1), map);
        Map.Entry[] twice = {new ReusableEntry("k", 1), new ReusableEntry("k", 2)};
        // Two entries with key "k" must make fromEntries throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ImmutableEntryMap.fromEntries(2, twice));
    }

    @Test
    public void iteratorsConcatenateLimitAndRemoveThroughTheSource() {
        List<Object> a = new ArrayList<>(Arrays.asList(1, 2));
        // concat joins a's iterator with 3 and 4, and limit stops after three elements; remove
        // after the first next deletes 1 from a, leaving 2 and 3 before the limit cuts off 4.
        Iterator it = Iterators.limit(3, Iterators.concat(a.iterator(), Iterators.asList(3, 4)));
        it.next();
        it.remove();
        List<Object> seen = new ArrayList<>();
        it.forEachRemaining(seen::add);
        assertEquals(Arrays.asList(2, 3), seen);
        assertEquals(Arrays.asList(2), a);
        assertTrue(Iterators.any(Iterators.asList(1, 5), x -> (Integer) x > 4));
    }

    @Test
    public void worklistVisitsEachElementOnceInOrder() {
        // Each taken n adds 2n mod 7 and 3n mod 7: 1 adds 2 and 3, 2 adds 4 and 6, 3 adds 6 and 2,
        // 4 adds 1 and 5. Taken or queued elements are never queued again, giving 1, 2, 3, 4, 6,
        // 5.
        OrderedSet work = OrderedSet.createOrdered();
        work.add(1);
        List<Object> order = new ArrayList<>();
        while (work.hasElements()) {
            int n = (Integer) work.takeFirst();
            order.add(n);
            for (int next : new int[] {n * 2 % 7, n * 3 % 7}) {
                work.add(next);
            }
        }
        assertEquals(Arrays.asList(1, 2, 3, 4, 6, 5), order);
    }

    @Test
    public void countedEntriesSortByCountAndRepeatOnIteration() {
        // sortedEntries puts b (count 3) before a (count 1), and iteration repeats each element
        // count times; equality with the unsorted snapshot ignores order.
        CountedSnapshot counts = CountedSnapshot.create(Arrays.asList(
                new CountedSnapshot.Counted("a", 1), new CountedSnapshot.Counted("b", 3)));
        CountedSnapshot sorted = MapEntries.sortedEntries(counts);
        assertEquals(Arrays.asList("b", "b", "b", "a"), new ArrayList<>(sorted));
        List<Object> each = new ArrayList<>();
        sorted.forEach(each::add);
        assertEquals(4, each.size());
        assertEquals(4, sorted.stream().count());
        assertEquals(counts, sorted);
    }

    @Test
    public void multimapViewFlattensItsKeysValues() {
        // Each key maps to a Buffer2 list of values; the subclass takes get and the key set from
        // the delegate map.
        Map.Entry[] entries = {new ReusableEntry("x", Buffer2.wrap(new Object[] {1, 2})),
                new ReusableEntry("y", Buffer2.wrap(new Object[] {3}))};
        MultimapView view = new MultimapView(3, ImmutableEntryMap.fromEntries(2, entries)) {
            public java.util.Collection get(Object key) { return (java.util.Collection) delegate.get(key); }
            public java.util.Set createKeySet() { return delegate.keySet(); }
        };
        List<Object> pairs = new ArrayList<>();
        // createIterator yields one key-value entry per value, in key order and then value order.
        view.createIterator().forEachRemaining(pairs::add);
        assertEquals(Arrays.asList(Map.entry("x", 1), Map.entry("x", 2), Map.entry("y", 3)), pairs);
        assertEquals(Arrays.asList(1, 2, 3), new ArrayList<>(view.values()));
        // x has two values.
        assertEquals(2, view.getCache().countFor("x"));
        assertTrue(view.containsEntry("y", 3));
        assertFalse(view.containsEntry("y", 1));
    }

    @Test
    public void listMultimapViewsWriteThroughAndDropEmptyKeys() {
        // A new ArrayList is made per key; get returns a live list even before the key has values,
        // and adding to it registers the key.
        MultiMapView multimap = new MultiMapView(new java.util.HashMap()) {
            public java.util.Collection createCollection(Object key) { return new ArrayList(); }
        };
        List values = multimap.get("k");
        values.add("a");
        values.add(0, "b");
        multimap.put("k", "c");
        assertEquals(Arrays.asList("b", "a", "c"), multimap.get("k"));
        assertEquals(3, multimap.size());
        // Removal through the list's iterator and through remove(Object) both lower the multimap
        // size, and clearing the list drops k from asMap.
        Iterator it = values.iterator();
        it.next();
        it.remove();
        values.remove("a");
        assertEquals(1, multimap.size());
        values.clear();
        assertEquals(0, multimap.size());
        assertFalse(multimap.asMap().containsKey("k"));
    }
}
