/*
 * Randomized tests that run the package's hash maps and sets next to JDK reference collections and
 * compare return values, contents, equals, hashCode and iteration order. Fixed seeds give the same
 * sequence on every run, so any failure can be reproduced. Null keys, removal through iterators
 * during iteration, and growth from a small initial capacity are mixed in, since these are where
 * open-addressing and linked tables most often break.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import org.junit.Test;

public class HashMapsTest {
    @Test
    public void objIntMapFollowsHashMapThroughPutsRemovesAndIteratorRemoval() {
        Random random = new Random(1);
        // Capacity 0 forces growth from the smallest table.
        ObjIntHashMap map = new ObjIntHashMap(0);
        Map<Object, Integer> expected = new HashMap<>();
        for (int i = 0; i < 3000; i++) {
            // About one key in nine is null and the rest come from 200 strings, so both
            // replacement and null handling come up often.
            Object key = random.nextInt(9) == 0 ? null : "k" + random.nextInt(200);
            int value = random.nextInt(50);
            if (random.nextInt(3) == 0) {
                // The removed value must come back as the same Integer or null that HashMap
                // returns.
                assertEquals(expected.remove(key), map.remove(key));
            } else {
                assertEquals(expected.put(key, value), map.put(key, value));
            }
        }
        assertEquals(expected, map);
        assertEquals(expected.hashCode(), map.hashCode());
        for (Iterator it = map.keySet().iterator(); it.hasNext(); ) {
            Object key = it.next();
            // A negative odd hash gives -1, not 0, so only null keys and keys with even hashes are
            // removed.
            if (key == null || key.hashCode() % 2 == 0) {
                it.remove();
                expected.remove(key);
            }
        }
        assertEquals(expected, map);
        assertEquals(expected.size(), map.entrySet().size());
        // setValue through the entry set has to write back into the map, as the values check below
        // shows.
        for (Object o : map.entrySet()) {
            ((Map.Entry) o).setValue(7);
        }
        assertTrue(map.values().stream().allMatch(v -> v.equals(7)));
    }

    @Test
    public void longMapFollowsHashMapAndRemovesThroughItsEntryIterator() {
        Random random = new Random(3);
        OpenHashLongMap map = new OpenHashLongMap();
        Map<Object, Long> expected = new HashMap<>();
        for (int i = 0; i < 2000; i++) {
            Object key = random.nextInt(9) == 0 ? null : random.nextInt(150);
            long value = random.nextLong();
            if (random.nextInt(3) == 0) {
                assertEquals(expected.remove(key), map.remove(key));
            } else {
                // The cast boxes the long, so the value is passed as an Object.
                assertEquals(expected.put(key, value), map.put(key, (Object) value));
            }
        }
        for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            // Negative even values give 0 too, so every even value is removed.
            if ((Long) e.getValue() % 2 == 0) {
                expected.remove(e.getKey());
                it.remove();
            }
        }
        assertEquals(expected, map);
        assertEquals(expected.hashCode(), map.hashCode());
        assertEquals(expected.keySet(), map.keySet());
    }

    @Test
    public void linkedMapsKeepInsertionOrderThroughRemovalsAndGrowth() {
        // Hashes null as 0 and compares with equals, the same as the JDK maps.
        KeyStrategy byEquals = new KeyStrategy() {
            public int hash(Object k) { return k == null ? 0 : k.hashCode(); }
            public boolean equivalent(Object a, Object b) { return java.util.Objects.equals(a, b); }
        };
        checkLinked(new OrderedHashMap2(byEquals, 0), false);
        checkLinked(new OrderedHashMap(0), false);
        // Only OrderedHashMap3 is given Integer values.
        checkLinked(new OrderedHashMap3(0), true);
    }

    private static void checkLinked(Map map, boolean intValues) {
        Random random = new Random(4);
        Map<Object, Object> expected = new java.util.LinkedHashMap<>();
        for (int i = 0; i < 3000; i++) {
            Object key = random.nextInt(9) == 0 ? null : random.nextInt(300);
            if (random.nextInt(3) == 0) {
                assertEquals(expected.remove(key), map.remove(key));
            } else if (!expected.containsKey(key)) {
                Object value = intValues ? (Object) i : "v" + i;
                assertEquals(expected.put(key, value), map.put(key, value));
            }
        }
        for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            if (e.getKey() != null && (Integer) e.getKey() % 2 == 0) {
                expected.remove(e.getKey());
                it.remove();
            }
        }
        // Compared as lists, since Map equality ignores order.
        assertEquals(new java.util.ArrayList<>(expected.keySet()), new java.util.ArrayList<>(map.keySet()));
        assertEquals(new java.util.ArrayList<>(expected.values()), new java.util.ArrayList<>(map.values()));
        assertEquals(expected, map);
    }

    @Test
    public void intHashSetIteratorRemovalKeepsTheRestReachable() {
        Random random = new Random(2);
        // A capacity of 4 and about 400 distinct values force several resizes; values from -20 to
        // 379 include negatives.
        IntHashSet set = new IntHashSet(4);
        Set<Integer> expected = new HashSet<>();
        for (int i = 0; i < 2000; i++) {
            int v = random.nextInt(400) - 20;
            assertEquals(expected.add(v), set.add(v));
        }
        Set<Integer> seen = new HashSet<>();
        for (Cursor c = set.iterator(); c.hasNext(); ) {
            int v = c.nextInt();
            // Removal during iteration must not make the cursor return a value twice.
            assertTrue(seen.add(v));
            if (v % 3 == 0) {
                c.remove();
                expected.remove(v);
            }
        }
        assertEquals(expected, set);
        // Every value in the range is probed, which catches entries lost by the removals.
        for (int v = -20; v < 380; v++) {
            assertEquals(expected.contains(v), set.contains(v));
        }
    }

    @Test
    public void arrayMapsAndArraySetKeepInsertionOrder() {
        IntIntHashMap ints = new IntIntHashMap();
        IntObjectMap objects = new IntObjectMap();
        // Key 1 is put twice, so it keeps its first position with the later value.
        for (int k : new int[] {5, 1, 9, 1, 4}) {
            ints.put(k, k * 10);
            objects.data(k, "v" + k);
        }
        // An absent key gives 0, which is why the sum equals 20.
        assertEquals(20, ints.remove(2) + 20);
        assertEquals(10, ints.remove(1));
        Cursor keys = ints.iterator();
        // Keys come back in insertion order, so 5 is first.
        assertEquals(5, keys.nextInt());
        keys.remove();
        assertEquals("[9, 4]", ints.keySet().toString());
        assertEquals(90, ints.get(9));
        Iterator entries = objects.entryIterator().iterator();
        entries.next();
        entries.remove();
        // The first entry removed was key 5; key 1 kept its first position and its later value v1.
        assertEquals("[1, 9, 4]", objects.keySet().toString());
        assertEquals("[v1, v9, v4]", objects.values().toString());
        ArraySet set = new ArraySet(0, new Object[0]);
        String a = new String("a");
        set.add(a);
        // Equal but not the same object, so a set that compares by identity keeps both.
        set.add(new String("a"));
        assertFalse(set.add(a));
        Iterator it = set.iterator();
        it.next();
        it.remove();
        // One element is left after removing the first, so the second "a" was kept as a separate
        // element and contains(a) is false.
        assertEquals(1, set.size());
        assertFalse(set.contains(a));
    }

    @Test
    public void identityFlagsKeepDistinctEqualKeysAndRemoveThroughTheValueView() {
        VisitMap map = new VisitMap();
        Map<Object, Boolean> expected = new java.util.IdentityHashMap<>();
        Object[] keys = new Object[300];
        for (int i = 0; i < keys.length; i++) {
            // The six null keys (i = 0, 50, ..., 250) collapse into one entry whose last value is
            // 250 % 3 == 0, false; the other 294 keys are distinct objects, which gives 295
            // entries.
            keys[i] = i % 50 == 0 ? null : new String("same");
            map.setResult(keys[i], i % 3 == 0);
            expected.put(keys[i], i % 3 == 0);
        }
        // Built over the map's values, so removing through its iterator removes the entries from
        // the map too.
        IdentitySet flags = new IdentitySet(map);
        assertEquals(expected.size(), flags.size());
        assertTrue(flags.contains(true) && flags.contains(false));
        for (Iterator it = flags.iterator(); it.hasNext(); ) {
            if ((Boolean) it.next()) {
                it.remove();
            }
        }
        // Removes from the reference map the same entries that the iterator removed.
        expected.values().removeIf(v -> v);
        assertEquals(expected.size(), flags.size());
        assertFalse(flags.contains(true));
        for (Object key : keys) {
            assertEquals(expected.containsKey(key), map.containsKey(key));
        }
    }
}
