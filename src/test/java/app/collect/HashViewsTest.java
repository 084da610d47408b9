/*
 * Randomized differential tests check the hash tables' collection views against java.util
 * reference maps. Each test applies one seeded run of puts and removes to a table and to a
 * HashMap, LinkedHashMap or IdentityHashMap. It then compares entry, key and value views, and
 * edits both sides through iterator removal, setValue and view removal. The helpers sorted and
 * assertMapping let views whose order depends on slot layout be compared with the reference. The
 * last test builds keys that all start probing at the highest slot, so probe chains wrap, and then
 * empties four tables through their iterators.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import org.junit.Test;

public class HashViewsTest {
    /**
     * Copies any iterable into a list sorted by natural order, so value views whose order follows
     * the hash layout can be compared with a reference's values; duplicates are kept, so counts
     * must match too, and every element must be Comparable to the others.
     */
    static List<Object> sorted(Iterable values) {
        List<Object> list = new ArrayList<>();
        values.forEach(list::add);
        list.sort(null);
        return list;
    }

    /**
     * Each yielded entry's key must be in expected with an equal value, and the number yielded
     * must equal expected.size(); key lookup uses expected's own rule, so with an IdentityHashMap
     * the view must hand back the very same key references.
     */
    static void assertMapping(Map expected, Iterable entries) {
        int count = 0;
        for (Object o : entries) {
            Map.Entry e = (Map.Entry) o;
            assertTrue(expected.containsKey(e.getKey()));
            assertEquals(expected.get(e.getKey()), e.getValue());
            count++;
        }
        assertEquals(expected.size(), count);
    }

    @Test
    public void intKeyedViewsFollowHashMapThroughIteratorRemovalAndSetValue() {
        // A fixed seed makes the operation sequence repeatable, so a failure replays exactly.
        Random random = new Random(7);
        OpenHashMap map = new OpenHashMap();
        Map<Integer, Object> expected = new HashMap<>();
        for (int i = 0; i < 4000; i++) {
            // About one draw in ten is forced to key 0 and the rest span -200 to 1299, so zero and
            // negative keys come up often and keys repeat enough that puts overwrite.
            int key = random.nextInt(10) == 0 ? 0 : random.nextInt(1500) - 200;
            if (random.nextInt(4) == 0) {
                // One operation in four is a remove; both sides must return the same old value, or
                // null when the key is absent.
                assertEquals(expected.remove(key), map.remove(key));
            } else {
                // Values cycle through 37 strings, so the value view holds many duplicates and put
                // often returns a different old value.
                assertEquals(expected.put(key, "v" + i % 37), map.put(key, "v" + i % 37));
            }
        }
        assertEquals(expected.entrySet(), map.entrySet());
        assertEquals(expected.keySet(), new HashSet<>(map.keySet()));
        // Values are compared as sorted lists, because duplicates make a set comparison too weak
        // and the two maps iterate in different orders.
        assertEquals(sorted(expected.values()), sorted(map.values()));
        assertTrue(map.values().contains("v3") && !map.values().contains("w"));
        // Removing while iterating moves entries of wrapped probe chains; each must still be seen once.
        int before = map.size();
        int seen = 0;
        // seen counts every next() call, whether the entry is kept or removed, so it must end
        // equal to the size taken before the loop.
        for (Iterator it = map.entrySet().iterator(); it.hasNext(); seen++) {
            Map.Entry e = (Map.Entry) it.next();
            // Keys not divisible by three are removed, negative ones included (-4 % 3 is -1); the
            // rest get setValue, and the following entrySet comparison proves the new value
            // reached the table.
            if ((Integer) e.getKey() % 3 != 0) {
                expected.remove(e.getKey());
                it.remove();
            } else {
                e.setValue("kept");
                expected.put((Integer) e.getKey(), "kept");
            }
        }
        assertEquals(before, seen);
        assertEquals(expected.entrySet(), map.entrySet());
        for (Iterator it = map.keySet().iterator(); it.hasNext(); ) {
            if ((Integer) it.next() < 0) {
                it.remove();
            }
        }
        expected.keySet().removeIf(k -> k < 0);
        assertEquals(expected.keySet(), new HashSet<>(map.keySet()));
        // remove(0) must return true exactly when key 0 survived both filters, and either way key
        // 0 is absent afterwards.
        assertTrue(map.keySet().remove(0) == expected.containsKey(0));
        assertFalse(map.containsKey(0));
        // Clearing the values view must empty the whole map, and a fresh entry iterator must then
        // have nothing.
        map.values().clear();
        assertTrue(map.isEmpty() && !map.entrySet().iterator().hasNext());
    }

    @Test
    public void entrySetsMatchValuesByEqualsOrByIdentity() {
        // Keys 0 and 5 share one String instance as value; EntrySet compares values with equals
        // and EntrySetView4 with ==, so an entry holding an equal but distinct string is found
        // only by the first.
        OpenHashMap map = new OpenHashMap();
        String value = new String("x");
        map.put(0, value);
        map.put(5, value);
        EntrySet byEquals = map.entrySet();
        EntrySetView4 byIdentity = new EntrySetView4(map);
        Map.Entry equalCopy = new SimpleEntry(5, new String("x"));
        assertTrue(byEquals.contains(equalCopy));
        assertFalse(byIdentity.contains(equalCopy));
        // The identity view removes key 0 only when given the same value reference, not an equal
        // copy.
        assertFalse(byIdentity.remove(new SimpleEntry(0, new String("x"))));
        assertTrue(byIdentity.remove(new SimpleEntry(0, value)));
        // A String key "5" does not match Integer key 5, even with the identical value.
        assertFalse(byEquals.contains(new SimpleEntry("5", value)));
        assertTrue(byEquals.remove(equalCopy));
        // Key 0 went through byIdentity and key 5 through byEquals; a size of zero shows both
        // views read and write the one map.
        assertEquals(0, byIdentity.size());
    }

    @Test
    public void longKeyedIteratorsFollowHashMapAndRemoveValues() {
        Random random = new Random(11);
        HashStore map = new HashStore();
        Map<Long, Object> expected = new HashMap<>();
        for (int i = 0; i < 3000; i++) {
            // random.nextLong() % 900 gives keys from -899 to 899, with about a tenth forced to 0.
            long key = random.nextInt(10) == 0 ? 0L : random.nextLong() % 900;
            if (random.nextInt(4) == 0) {
                assertEquals(expected.remove(key), map.removeKey(key));
            } else {
                assertEquals(expected.put(key, i), map.put(key, i));
            }
        }
        Set<Long> keys = new HashSet<>();
        // ArrayIterator4 hands out keys as primitive longs through nextLong; they are boxed into a
        // set to compare with the reference keys.
        for (ArrayIterator4 it = new ArrayIterator4(map); it.hasNext(); ) {
            keys.add(it.nextLong());
        }
        assertEquals(expected.keySet(), keys);
        MapKeySet values = map.values();
        assertEquals(expected.size(), values.size());
        // -1 is never stored, since values are loop indices from 0 to 2999.
        assertTrue(values.contains(expected.values().iterator().next()) && !values.contains(-1));
        for (Iterator it = values.iterator(); it.hasNext(); ) {
            if ((Integer) it.next() % 2 == 1) {
                it.remove();
            }
        }
        expected.values().removeIf(v -> (Integer) v % 2 == 1);
        assertEquals(sorted(expected.values()), sorted(values));
        // The sorted comparison shows odd values are gone; these lookups show every even value is
        // still reachable by its key.
        for (Long key : expected.keySet()) {
            assertEquals(expected.get(key), map.get(key));
        }
    }

    @Test
    public void linkedIntEntriesKeepInsertionOrderBothWays() {
        Random random = new Random(13);
        IntOpenHash map = new IntOpenHash();
        Map<Integer, Integer> expected = new LinkedHashMap<>();
        for (int i = 0; i < 2000; i++) {
            // Keys range over 0 to 599, with one draw in eight forced to 0.
            int key = random.nextInt(8) == 0 ? 0 : random.nextInt(600);
            if (random.nextInt(3) == 0) {
                Integer old = expected.remove(key);
                // remove returns a primitive and the test expects 0 for an absent key, so a null
                // from the reference is turned into 0 first.
                assertEquals(old == null ? 0 : old, map.remove(key));
            } else if (!expected.containsKey(key)) {
                expected.put(key, i);
                map.put(key, i);
            }
        }
        EntrySet3 entries = map.entrySet();
        // Copying both into lists compares order as well as content.
        assertEquals(new ArrayList<>(expected.entrySet()), new ArrayList<>(entries));
        assertEquals(expected.entrySet().iterator().next(), entries.first());
        // The cursor walks forward removing even values and negating odd ones through setValue,
        // then walks back from the end with previous; reversed, that backward walk must equal the
        // survivors in insertion order.
        ListCursor cursor = entries.iterator();
        while (cursor.hasNext()) {
            Map.Entry e = (Map.Entry) cursor.next();
            if ((Integer) e.getValue() % 2 == 0) {
                expected.remove(e.getKey());
                cursor.remove();
            } else {
                e.setValue(-(Integer) e.getValue());
            }
        }
        expected.replaceAll((k, v) -> -v);
        List<Object> backwards = new ArrayList<>();
        while (cursor.hasPrevious()) {
            backwards.add(cursor.previous());
        }
        Collections.reverse(backwards);
        assertEquals(new ArrayList<>(expected.entrySet()), backwards);
        Map.Entry last = (Map.Entry) entries.last();
        assertTrue(entries.contains(new SimpleEntry(last.getKey(), last.getValue())));
        // Surviving values are negated odd numbers, so value 1 never matches and nothing is
        // removed.
        assertFalse(entries.remove(new SimpleEntry(last.getKey(), 1)));
        assertTrue(entries.remove(new SimpleEntry(last.getKey(), last.getValue())));
        // expected still holds the entry just removed from entries, hence the minus one.
        assertEquals(expected.size() - 1, entries.size());
        assertThrows(UnsupportedOperationException.class, () -> entries.headSet(last));
    }

    @Test
    public void arrayCountEntriesShiftOnRemovalAndMatchCounts() {
        HashStorage counts = new HashStorage();
        Map<Object, Integer> expected = new LinkedHashMap<>();
        for (int i = 0; i < 12; i++) {
            // record takes the count first and the key second; twelve distinct keys k0 to k11 get
            // counts 0, 3, up to 33.
            counts.record(i * 3, "k" + i);
            expected.put("k" + i, i * 3);
        }
        EntrySetView5 entries = counts.entrySet();
        // Two views over one storage, so a removal through either shows in the other.
        EntrySetView3 sameEntries = new EntrySetView3(counts);
        assertEquals(new ArrayList<>(expected.entrySet()), new ArrayList<>(entries));
        assertTrue(sameEntries.contains(new SimpleEntry("k4", 12)));
        // The count is matched by equals on Integer, so neither 13 nor the String "12" matches.
        assertFalse(entries.contains(new SimpleEntry("k4", 13)) || entries.contains(new SimpleEntry("k4", "12")));
        // Even counts 0, 6, 12, 18, 24 and 30 are removed, and then k5 (15) is removed through the
        // other view, leaving k1, k3, k7, k9 and k11 in that order; removal must close gaps
        // without reordering.
        for (Iterator it = entries.iterator(); it.hasNext(); ) {
            if ((Integer) ((Map.Entry) it.next()).getValue() % 2 == 0) {
                it.remove();
            }
        }
        expected.values().removeIf(v -> v % 2 == 0);
        assertTrue(sameEntries.remove(new SimpleEntry("k5", 15)));
        expected.remove("k5");
        assertEquals(new ArrayList<>(expected.entrySet()), new ArrayList<>(sameEntries));
        assertThrows(UnsupportedOperationException.class, () -> ((Map.Entry) entries.iterator().next()).setValue(1));
    }

    @Test
    public void identityViewsCompareKeysByReferenceLikeIdentityHashMap() {
        Random random = new Random(17);
        String[] keys = new String[300];
        for (int i = 0; i < keys.length; i++) {
            // Every 50th key is null, and the others are new String objects with only 20 distinct
            // texts, so many keys are equal but not identical and must stay apart.
            keys[i] = i % 50 == 0 ? null : new String("key" + i % 20);
        }
        IdentityTable table = new IdentityTable();
        VisitMap marks = new VisitMap();
        IdentityMap set = new IdentityMap();
        Map<Object, Integer> expected = new IdentityHashMap<>();
        Map<Object, Boolean> expectedMarks = new IdentityHashMap<>();
        Set<Object> expectedSet = Collections.newSetFromMap(new IdentityHashMap<>());
        for (int i = 0; i < 2000; i++) {
            String key = keys[random.nextInt(keys.length)];
            if (random.nextInt(4) == 0) {
                expected.remove(key);
                table.remove(key);
                expectedMarks.remove(key);
                marks.remove(key);
                // add and remove on IdentityMap must report whether the set changed, as the
                // identity-backed set does.
                assertEquals(expectedSet.remove(key), set.remove(key));
            } else {
                expected.put(key, i);
                table.put(key, i);
                expectedMarks.put(key, i % 3 == 0);
                marks.setResult(key, i % 3 == 0);
                assertEquals(expectedSet.add(key), set.add(key));
            }
        }
        EntrySetView6 entries = table.entrySet();
        // VisitMap holds boolean results, and IdentityBooleanEntrySet exposes them as entries with
        // Boolean values.
        IdentityBooleanEntrySet markEntries = new IdentityBooleanEntrySet(marks);
        assertMapping(expected, entries);
        assertMapping(expectedMarks, markEntries);
        assertEquals(expectedSet, set);
        String key = keys[1];
        // keys[1] is not null; a fresh copy of its text is equal but not the same reference, so
        // contains must say no.
        assertFalse(entries.contains(new SimpleEntry(new String(key), expected.get(key))));
        for (Iterator it = entries.iterator(); it.hasNext(); ) {
            ArrayMapEntry e = (ArrayMapEntry) it.next();
            // Entries expose a primitive intValue; even values are removed and odd ones get
            // setValue plus one.
            if (e.intValue() % 2 == 0) {
                expected.remove(e.getKey());
                it.remove();
            } else {
                e.setValue(e.intValue() + 1);
                expected.put(e.getKey(), e.intValue());
            }
        }
        for (Iterator it = markEntries.iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            // Marks that are true are removed and the rest are set to true, so every mark left is
            // true.
            if ((Boolean) e.getValue()) {
                it.remove();
            } else {
                e.setValue(true);
            }
        }
        expectedMarks.values().removeIf(v -> v);
        expectedMarks.replaceAll((k, v) -> true);
        for (Iterator it = set.iterator(); it.hasNext(); ) {
            // null is a legal member of the identity set and must be removable through its
            // iterator.
            if (it.next() == null) {
                it.remove();
            }
        }
        expectedSet.remove(null);
        for (Map.Entry e : expected.entrySet()) {
            // getInt reads the raised values straight from the table, which shows setValue wrote
            // through.
            assertEquals((int) e.getValue(), table.getInt(e.getKey()));
        }
        assertMapping(expected, entries);
        assertMapping(expectedMarks, markEntries);
        assertEquals(expectedSet, set);
    }

    @Test
    public void removingWhileIteratingStillVisitsKeysThatWrappedPastTheTableEnd() {
        // Three keys whose probe chains start at the last slot: the second and third wrap to the
        // front, and removing the first moves one of them behind the cursor.
        OpenHashMap ints = new OpenHashMap();
        HashStore longs = new HashStore();
        IdentityTable identities = new IdentityTable();
        IdentityMap identitySet = new IdentityMap();
        List<Object> objects = new ArrayList<>();
        // Keys are tried from 1 upward until three have a home index equal to mask, the highest
        // index the mask can give; the tables start empty, so all three contend for that slot.
        for (int k = 1, found = 0; found < 3; k++) {
            if ((Hashing.hashInt(k) & ints.mask) == ints.mask) {
                ints.put(k, k);
                found++;
            }
        }
        for (long k = 1, found = 0; found < 3; k++) {
            // Same search for long keys; the long hash is cast to int before masking.
            if (((int) Hashing.hashLong(k) & longs.mask) == longs.mask) {
                longs.put(k, k);
                found++;
            }
        }
        // New objects are drawn until three have their identity home at the highest slot; each
        // goes into both the identity table and the identity set.
        while (objects.size() < 3) {
            Object o = new Object();
            if (IdentityTable.home(o, identities.mask) == identities.mask) {
                objects.add(o);
                identities.put(o, 1);
                identitySet.add(o);
            }
        }
        // Each iterator removes every element right after returning it; a second remove must throw
        // IllegalStateException, and the count must still reach exactly three.
        List<Iterator> iterators = List.of(new OpenHashValueIterator(ints), new HashKeyIterator(longs),
                new OwnedIterator(identities), identitySet.iterator());
        for (Iterator it : iterators) {
            int seen = 0;
            for (; it.hasNext(); seen++) {
                it.next();
                it.remove();
                assertThrows(IllegalStateException.class, it::remove);
            }
            assertEquals(3, seen);
        }
        // All four containers must end empty.
        assertTrue(ints.isEmpty() && longs.size == 0 && identities.size == 0 && identitySet.isEmpty());
    }
}
