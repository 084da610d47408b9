/*
 * Checks the package's ordered map types against java.util references under seeded random edits.
 * AvlTreeMap is compared with a LinkedHashMap for insertion order and through serialization.
 * SortedArrayMap is checked for key order, for its array part and after being frozen. SubMap,
 * SubMap2 and TreeSubMap range views are compared with TreeMap views. Each test removes entries
 * through a view's iterator and checks that the change reaches the backing map.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.SortedMap;
import java.util.TreeMap;
import org.junit.Test;

public class SortedMapsTest {
    @Test
    public void avlTreeMapFindsByOrderAndIteratesInInsertionOrder() throws Exception {
        // The fixed seed makes the operation sequence, and so every expected result, the same on
        // each run.
        Random random = new Random(5);
        AvlTreeMap map = new AvlTreeMap();
        Map<Object, Object> expected = new LinkedHashMap<>();
        // There are 3000 operations on keys 0 to 399, about one in three a removal; a present key
        // is never put again, so the order check never depends on where a re-put key would land.
        for (int i = 0; i < 3000; i++) {
            Integer key = random.nextInt(400);
            if (random.nextInt(3) == 0) {
                // Both sides return the removed value, or null when the key is absent.
                assertEquals(expected.remove(key), map.remove(key));
            } else if (!expected.containsKey(key)) {
                assertEquals(expected.put(key, i), map.put(key, i));
            }
        }
        // Removes every key divisible by 3 through the entry iterator, so the iterator's remove
        // must update the map.
        for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            if ((Integer) e.getKey() % 3 == 0) {
                expected.remove(e.getKey());
                it.remove();
            }
        }
        // Key lists are compared because Map equality on the next line ignores order.
        assertEquals(new ArrayList<>(expected.keySet()), new ArrayList<>(map.keySet()));
        assertEquals(expected, map);
        // Java serialization round trip; the copy must keep the same insertion order.
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        new java.io.ObjectOutputStream(bytes).writeObject(map);
        Map copy = (Map) new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(new ArrayList<>(expected.keySet()), new ArrayList<>(copy.keySet()));
    }

    /**
     * Orders only by number; the repeated flag goes to KeyDescriptor and does not affect
     * comparison.
     */
    static final class FieldKey extends KeyDescriptor {
        final int number;

        FieldKey(int number, boolean repeated) {
            super(repeated);
            this.number = number;
        }

        @Override
        public int compareTo(Object o) {
            return Integer.compare(number, ((FieldKey) o).number);
        }

        @Override
        public String toString() {
            return "#" + number;
        }
    }

    @Test
    public void sortedArrayMapSpillsToOverflowInKeyOrderAndFreezes() {
        // Eight keys go in and two are removed, leaving 0, 2, 3, 4, 6 and 7; the test expects
        // three of them in the array part and the rest in overflow.
        SortedArrayMap map = SortedArrayMap.create(3);
        TreeMap<Object, Object> expected = new TreeMap<>();
        FieldKey[] keys = new FieldKey[8];
        // Scrambled insertion order; even numbers (0, 2, 4, 6) are marked repeated.
        for (int n : new int[] {5, 1, 7, 3, 0, 6, 2, 4}) {
            keys[n] = new FieldKey(n, n % 2 == 0);
            // The values are mutable lists, so the checks after makeImmutable can tell a frozen
            // value apart.
            List<Object> value = new ArrayList<>(Arrays.asList(n));
            map.put(keys[n], value);
            expected.put(keys[n], value);
        }
        map.remove(keys[1]);
        expected.remove(keys[1]);
        // Removes key 5 through the entry iterator instead of remove(key).
        for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
            if (((FieldKey) ((Map.Entry) it.next()).getKey()).number == 5) {
                it.remove();
            }
        }
        expected.remove(keys[5]);
        assertEquals(3, map.arraySize());
        // Entry lists are compared in order, so the map must iterate in ascending key order: 0, 2,
        // 3, 4, 6, 7.
        assertEquals(new ArrayList<>(expected.entrySet()), new ArrayList<>(map.entrySet()));
        map.makeImmutable();
        assertThrows(UnsupportedOperationException.class, () -> map.put(keys[1], null));
        // Key 6 is even and so repeated, and its list is expected to reject add; key 7 is odd, and
        // its list is expected to stay mutable.
        assertThrows(UnsupportedOperationException.class, () -> ((List) map.get(keys[6])).add(9));
        ((List) map.get(keys[7])).add(9);
    }

    @Test
    public void intSubMapsFollowTreeMapRangesThroughRemovals() {
        SortedTree tree = new SortedTree(null);
        SubMap all = new SubMap(tree, 0, true, 0, true);
        TreeMap<Integer, Object> expected = new TreeMap<>();
        Random random = new Random(6);
        for (int i = 0; i < 3000; i++) {
            // Keys run from -100 to 399, so negative keys are stored as well.
            int key = random.nextInt(500) - 100;
            if (random.nextInt(3) == 0) {
                assertEquals(expected.containsKey(key) ? expected.remove(key) : null, all.remove(key));
            } else {
                Object old = all.put(key, "v" + i);
                assertEquals(expected.put(key, "v" + i), old);
            }
        }
        // Half-open like TreeMap.subMap: 50 is included and 300 is not.
        SubMap range = (SubMap) all.subMap(50, 300);
        for (Iterator it = range.keySet().iterator(); it.hasNext(); ) {
            if ((Integer) it.next() % 4 == 0) {
                it.remove();
            }
        }
        expected.subMap(50, 300).keySet().removeIf(k -> k % 4 == 0);
        // Removals made through the range's key iterator must show up in the whole map.
        assertEquals(new ArrayList<>(expected.entrySet()), new ArrayList<>(all.entrySet()));
        assertEquals(new ArrayList<>(expected.subMap(50, 300).keySet()), new ArrayList<>(range.keySet()));
        assertEquals(new ArrayList<>(expected.headMap(120).values()), new ArrayList<>(all.headMap(120).values()));
        assertEquals(expected.subMap(50, 300).size(), range.size());
        // firstKey is the smallest stored key at least 50, and lastKey the largest below 300.
        assertEquals((int) expected.ceilingKey(50), range.firstKey());
        assertEquals((int) expected.lowerKey(300), range.lastKey());
        // 300 is the excluded upper bound, so put must reject it as TreeMap does.
        assertThrows(IllegalArgumentException.class, () -> range.put(300, "x"));
    }

    @Test
    public void intSubMap2FollowsTreeMapSubMap() {
        SortedTree tree = new SortedTree(null);
        TreeMap<Integer, Object> expected = new TreeMap<>();
        Random random = new Random(8);
        for (int i = 0; i < 1000; i++) {
            // The tree is filled first with keys 0 to 399; the view created next covers [100,
            // 300).
            int key = random.nextInt(400);
            tree.put(key, "v" + i);
            expected.put(key, "v" + i);
        }
        SubMap2 range = (SubMap2) tree.subMap(100, 300);
        SortedMap<Integer, Object> view = expected.subMap(100, 300);
        for (int i = 0; i < 2000; i++) {
            // Only in-range keys, 100 to 299, are edited through the view.
            int key = 100 + random.nextInt(200);
            if (random.nextInt(3) == 0) {
                assertEquals(view.containsKey(key) ? view.remove(key) : null, range.remove(key));
            } else {
                assertEquals(view.put(key, "w" + i), range.put(key, "w" + i));
            }
            assertEquals(view.get(key), range.get(key));
        }
        for (Iterator it = range.entrySet().iterator(); it.hasNext(); ) {
            if ((Integer) ((Map.Entry) it.next()).getKey() % 5 == 0) {
                it.remove();
            }
        }
        view.keySet().removeIf(k -> k % 5 == 0);
        // The whole tree is compared, to show that the view's iterator removals reached it.
        assertEquals(new ArrayList<>(expected.entrySet()), new ArrayList<>(tree.sortedMap()));
        assertEquals(new ArrayList<>(view.keySet()), new ArrayList<>(range.keySet()));
        assertEquals(new ArrayList<>(view.values()), new ArrayList<>(range.values()));
        assertEquals(new ArrayList<>(view.tailMap(250).keySet()), new ArrayList<>(range.tailMap(250).keySet()));
        assertEquals(view.size(), range.entrySet().size());
        assertEquals(view.lastKey(), ((Map.Entry) range.entrySet().last()).getKey());
        assertEquals((int) view.firstKey(), range.firstKey());
        // The smallest key in the whole tree is expected to read as null through the view, as a
        // key outside [100, 300).
        assertEquals(null, range.get(expected.firstKey()));
        assertThrows(IllegalArgumentException.class, () -> range.put(300, "x"));
    }

    @Test
    public void objectSubMapsFollowTreeMapRangesBothWays() {
        TreeSubMap all = new TreeSubMap(new TreeMapBase(), null, true, null, true);
        TreeMap<Object, Object> expected = new TreeMap<>();
        Random random = new Random(7);
        for (int i = 0; i < 3000; i++) {
            // Keys are "k100" to "k499"; all have three digits, so string order matches numeric
            // order.
            String key = "k" + (100 + random.nextInt(400));
            if (random.nextInt(3) == 0) {
                assertEquals(expected.remove(key), all.remove(key));
            } else {
                assertEquals(expected.put(key, i), all.put(key, i));
            }
        }
        // Chaining subMap and headMap narrows the view to [k200, k280).
        TreeSubMap range = (TreeSubMap) all.subMap("k200", "k300").headMap("k280");
        for (Iterator it = range.entrySet().iterator(); it.hasNext(); ) {
            // Filters on the Integer value, not the key, and removes even values.
            if ((Integer) ((Map.Entry) it.next()).getValue() % 2 == 0) {
                it.remove();
            }
        }
        expected.subMap("k200", "k280").values().removeIf(v -> (Integer) v % 2 == 0);
        assertEquals(expected, all);
        assertEquals(new ArrayList<>(expected.subMap("k200", "k280").values()), new ArrayList<>(range.values()));
        List<Object> backwards = new ArrayList<>();
        // The cursor is run to the end and then walked back with previous, which must yield the
        // keys in descending order.
        ValueCursor keys = ((AbstractNavigableMap) range.keySet()).cursor();
        while (keys.hasNext()) {
            keys.next();
        }
        while (keys.hasPrevious()) {
            backwards.add(keys.previous());
        }
        assertEquals(new ArrayList<>(expected.subMap("k200", true, "k280", false).descendingKeySet()), backwards);
        assertEquals(expected.subMap("k200", "k280").lastKey(), range.lastKey());
    }
}
