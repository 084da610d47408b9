/*
 * Runs assorted collection classes against JDK behavior or values counted by hand: SegmentMap
 * against LinkedHashMap, multiset-style counted views, Combinations against subsets found by
 * bitmask, the flat-mapping spliterator under splitting and parallel streams, lazy and read-only
 * wrappers, and constant empty sets. Each test builds its own objects and shares no state with the
 * others.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.Spliterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;
import org.junit.Test;

public class CollectionMiscTest {
    @Test
    public void segmentStoreIteratesInInsertionOrderAndFailsFast() {
        // The store is checked against a LinkedHashMap, which gives the expected iteration order
        // and return values.
        SegmentMap store = new SegmentMap();
        Map<Object, Object> expected = new LinkedHashMap<>();
        for (int i = 0; i < 40; i++) {
            // Because 7 and 23 are coprime, i * 7 % 23 visits all 23 keys in the first 23 rounds,
            // so the last 17 puts replace values and must return the old value while the key keeps
            // its first position.
            String key = "k" + (i * 7 % 23);
            assertEquals(expected.put(key, i), store.put(key, i));
        }
        List<Object> keys = new ArrayList<>();
        for (Object e : store) {
            keys.add(((Map.Entry) e).getKey());
            assertEquals(expected.get(((Map.Entry) e).getKey()), ((Map.Entry) e).getValue());
        }
        assertEquals(new ArrayList<>(expected.keySet()), keys);
        Iterator it = store.iterator();
        it.next();
        it.remove();
        // A second remove without a new next is refused, as the Iterator contract requires.
        assertThrows(IllegalStateException.class, it::remove);
        expected.remove(keys.get(0));
        store.put("new", 1);
        // The put after the iterator was made must be detected as early as hasNext, not only at
        // next.
        assertThrows(ConcurrentModificationException.class, it::hasNext);
        expected.put("new", 1);
        assertEquals(expected.size(), store.size());
        // k5 comes from i = 4 and again from i = 27, so it holds 27; only k0 was removed.
        assertEquals(expected.get("k5"), store.get("k5"));
    }

    @Test
    public void countingIteratorsRepeatSkipAndReadLiveCounts() {
        // The two "a" entries merge into a count of 3, so iteration repeats a three times and then
        // gives b once, in the order first seen.
        CountedSnapshot snapshot = CountedSnapshot.create(Arrays.asList(
                new CountedSnapshot.Counted("a", 2), new CountedSnapshot.Counted("b", 1), new CountedSnapshot.Counted("a", 1)));
        List<Object> all = new ArrayList<>();
        snapshot.iterator().forEachRemaining(all::add);
        assertEquals(Arrays.asList("a", "a", "a", "b"), all);
        Set entries = snapshot.entrySet();
        assertEquals(2, entries.size());
        // Entries compare by element and count, so a with 3 is present and a with 2 is not.
        assertTrue(entries.contains(new CountedSnapshot.Counted("a", 3)));
        assertFalse(entries.contains(new CountedSnapshot.Counted("a", 2)));
        // The entry set's hashCode must match a HashSet holding the same entries.
        assertEquals(new HashSet<>(entries).hashCode(), entries.hashCode());

        Counters counters = new Counters();
        Counters.getCounts(counters).put("x", new AtomicInteger(2));
        // A zero count is skipped by CounterIterator, so only x is returned, and the next call
        // past the end throws.
        Counters.getCounts(counters).put("gone", new AtomicInteger(0));
        CounterIterator counted = new CounterIterator(counters);
        assertEquals(new CountedSnapshot.Counted("x", 2), counted.next());
        assertFalse(counted.hasNext());
        assertThrows(NoSuchElementException.class, counted::next);

        CountTable table = new CountTable();
        table.add("p", 2);
        CountedEntry live = (CountedEntry) table.entryIterator().next();
        table.add("p", 3);
        assertEquals("p", live.getElement());
        // The entry taken before the second add reports 5 afterwards, so it reads the table's live
        // count rather than a copy.
        assertEquals(5, live.getCount());
    }

    @Test
    public void combinationsAreTheSubsetsOfTheirSize() {
        // A LinkedHashMap key set keeps a to e in order; split("") yields single letters with no
        // leading empty string.
        Set<Object> elements = new LinkedHashMap<Object, Object>() {{
            for (String s : "abcde".split("")) {
                put(s, s);
            }
        }}.keySet();
        Set<Set<Object>> expected = new HashSet<>();
        // Every 5-bit mask with exactly three bits set selects one 3-element subset, which gives
        // C(5,3) = 10 expected subsets.
        for (int mask = 0; mask < 32; mask++) {
            if (Integer.bitCount(mask) == 3) {
                Set<Object> subset = new HashSet<>();
                for (int i = 0; i < 5; i++) {
                    if ((mask & 1 << i) != 0) {
                        subset.add("abcde".substring(i, i + 1));
                    }
                }
                expected.add(subset);
            }
        }
        Combinations threes = new Combinations(elements, 3);
        Set<Set<Object>> actual = new HashSet<>();
        for (Object subset : threes) {
            assertEquals(3, ((Set) subset).size());
            actual.add(new HashSet<>((Set) subset));
        }
        assertEquals(expected, actual);
        assertEquals(10, threes.size());
        // Asking for 6 of 5 elements gives no subsets, while asking for 0 gives exactly the empty
        // set.
        assertFalse(new Combinations(elements, 6).iterator().hasNext());
        assertEquals(Collections.singleton(Collections.emptySet()), new HashSet<>(new Combinations(elements, 0)));
    }

    @Test
    public void flatMappingSpliteratorSplitsWithoutLosingOrder() {
        List<List<Integer>> groups = new ArrayList<>();
        List<Integer> flat = new ArrayList<>();
        // Group sizes cycle through 0, 1, 2, 3, so empty groups are mixed in; values g * 10 + i
        // are unique and increase, so any reordering shows, and 50 groups give 73 elements.
        for (int g = 0; g < 50; g++) {
            List<Integer> group = new ArrayList<>();
            for (int i = 0; i < g % 4; i++) {
                group.add(g * 10 + i);
            }
            groups.add(group);
            flat.addAll(group);
        }
        Function<List<Integer>, Spliterator> inner = List::spliterator;
        Spliterator all = SpliteratorUtils.flatMap(groups.spliterator(), inner, Spliterator.ORDERED, flat.size());
        assertEquals(flat, StreamSupport.stream(all, false).collect(Collectors.toList()));
        Spliterator whole = SpliteratorUtils.flatMap(groups.spliterator(), inner, Spliterator.ORDERED, flat.size());
        // The front part and the rest have to hold every element between them with none repeated
        // or out of order.
        Spliterator front = whole.trySplit();
        assertNotNull(front);
        List<Object> rejoined = new ArrayList<>();
        front.forEachRemaining(rejoined::add);
        whole.forEachRemaining(rejoined::add);
        assertEquals(flat, rejoined);
        // An ORDERED spliterator in a parallel stream must still collect in encounter order.
        assertEquals(flat, StreamSupport.stream(
                SpliteratorUtils.flatMap(groups.spliterator(), inner, Spliterator.ORDERED, flat.size()), true)
                .collect(Collectors.toList()));
    }

    @Test
    public void lazyAndWrappingViewsShowTheirSourceAndRefuseChanges() {
        List<Object> source = new ArrayList<>(Arrays.asList(1, 2, 3));
        // The function runs on each read, so every pass yields freshly doubled values.
        TransformingIterable doubled = new TransformingIterable(source, x -> (Integer) x * 2);
        List<Object> seen = new ArrayList<>();
        doubled.forEach(seen::add);
        doubled.spliterator().forEachRemaining(seen::add);
        assertEquals(Arrays.asList(2, 4, 6, 2, 4, 6), seen);
        Iterator it = doubled.iterator();
        it.next();
        // Removal through the view removes the underlying source element 1.
        it.remove();
        assertEquals(Arrays.asList(2, 3), source);
        assertEquals("[4, 6]", doubled.toString());

        WrappedCollection wrapped = new WrappedCollection(Buffer2.wrap(new Object[] {"x", "y"}));
        assertEquals(Arrays.asList("x", "y"), new ArrayList<>(wrapped));
        assertTrue(wrapped.contains("y") && wrapped.size() == 2);
        // The wrapper reads through but refuses additions.
        assertThrows(UnsupportedOperationException.class, () -> wrapped.add("z"));
        EntryAdapter entry = new EntryAdapter(new java.util.AbstractMap.SimpleEntry<>("k", "v"));
        // Equality follows the Map.Entry contract, so the adapter equals a JDK entry with the same
        // key and value.
        assertEquals(Map.entry("k", "v"), entry);
        assertThrows(UnsupportedOperationException.class, () -> entry.setValue("w"));

        ByteSequenceIterator bytes = new ByteSequenceIterator(new ByteSequence(new byte[] {1, -2}));
        assertEquals(1, bytes.nextByte());
        // next returns the same byte as a boxed Byte, keeping its sign.
        assertEquals((byte) -2, bytes.next());
        assertThrows(NoSuchElementException.class, bytes::nextByte);
        assertThrows(UnsupportedOperationException.class, bytes::remove);
    }

    @Test
    public void emptySetsEqualOtherEmptySetsAndStayEmpty() {
        EmptyIntSet ints = EmptyHolder.INSTANCE;
        assertEquals(Collections.emptySet(), ints);
        assertTrue(ints.equals(new HashSet<>()) && !ints.contains(0) && !ints.iterator().hasNext());
        // clone returns the same object, not a new set.
        assertSame(ints, ints.clone());
        assertThrows(UnsupportedOperationException.class, () -> ints.add(1));
        EmptySortedSet sorted = SortedSetConstants.EMPTY;
        assertEquals(Collections.emptySet(), sorted);
        // A sub-view of the empty sorted set is the set itself.
        assertSame(sorted, sorted.headSet(3));
        assertThrows(NoSuchElementException.class, sorted::first);
        assertFalse(sorted.cursor().hasPrevious());

        List<Object> words = new ArrayList<>(Arrays.asList("pear", "fig", "apple"));
        words.sort(new ComparatorWrapper(Comparator.naturalOrder()));
        assertEquals(Arrays.asList("apple", "fig", "pear"), words);
        // Two wrappers of equal comparators compare equal; naturalOrder returns the same
        // comparator each time.
        assertEquals(new ComparatorWrapper(Comparator.naturalOrder()), new ComparatorWrapper(Comparator.naturalOrder()));
    }
}
