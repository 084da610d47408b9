/*
 * Compares the sorted views of SortedTree and TreeMapBase with TreeSet and TreeMap holding the
 * same keys. One test checks a key set and its ranges, then removes and clears through the key
 * set, and expects the tree and an earlier range window to follow as live views. The other walks
 * cursors over exclusive ranges to the end and back, and expects set and add to be refused while
 * remove reaches the backing map.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.TreeMap;
import java.util.TreeSet;
import org.junit.Test;

public class SortedViewsTest {
    /**
     * Drains whatever the iterator has left, so a cursor passed here ends after its last element;
     * the second test relies on that before it calls previous.
     */
    static List<Object> list(Iterator it) {
        List<Object> list = new ArrayList<>();
        it.forEachRemaining(list::add);
        return list;
    }

    @Test
    public void treeKeySetsFollowTreeSetThroughRangesAndRemoval() {
        // The fixed seed makes the 300 draws repeatable, and keys fall in -100..399, so any
        // repeated draw is a put on an existing key.
        Random random = new Random(19);
        SortedTree tree = new SortedTree(null);
        TreeSet<Integer> expected = new TreeSet<>();
        for (int i = 0; i < 300; i++) {
            int key = random.nextInt(500) - 100;
            tree.put(key, "v" + key);
            expected.add(key);
        }
        TableView keys = tree.keySet();
        assertEquals(new ArrayList<>(expected), new ArrayList<>(keys));
        assertEquals(expected.first(), keys.first());
        assertEquals(expected.last(), keys.last());
        assertEquals(new ArrayList<>(expected.headSet(50)), new ArrayList<>(keys.headSet(50)));
        assertEquals(new ArrayList<>(expected.tailSet(50)), new ArrayList<>(keys.tailSet(50)));
        assertEquals(new ArrayList<>(expected.subSet(-20, 120)), new ArrayList<>(keys.subSet(-20, 120)));
        assertEquals(expected.contains(7), keys.contains(7));
        // A key of another type is expected to answer false rather than throw.
        assertFalse(keys.contains("7"));
        // The window is kept until the end, where clearing the key set must leave it empty too.
        ModuleIterable window = new ModuleIterable(tree.subMap(0, 200));
        assertEquals(new ArrayList<>(expected.subSet(0, 200)), list(window.iterator()));
        assertEquals(expected.subSet(0, 200).size(), window.size());
        assertEquals(expected.subSet(0, 200).first(), window.first());
        assertEquals(new ArrayList<>(expected.subSet(0, 50)), new ArrayList<>(window.headSet(50)));
        for (Iterator it = keys.iterator(); it.hasNext(); ) {
            if ((Integer) it.next() % 2 != 0) {
                it.remove();
            }
        }
        expected.removeIf(k -> k % 2 != 0);
        assertEquals(new ArrayList<>(expected), new ArrayList<>(keys));
        assertEquals(expected.size(), tree.size());
        keys.clear();
        assertTrue(tree.size() == 0 && window.isEmpty());
        assertThrows(NoSuchElementException.class, keys::first);
    }

    @Test
    public void valueAndKeyCursorsStepBothWaysAndRefuseChanges() {
        SortedTree tree = new SortedTree(null);
        TreeMap<Integer, Object> expected = new TreeMap<>();
        for (int key = 0; key < 40; key += 3) {
            tree.put(key, "v" + key);
            expected.put(key, "v" + key);
        }
        // Both bounds are exclusive, which matches TreeMap.subMap(5, 30) only because 5 is not a
        // key; keys 0, 3, …, 39 leave 6 to 27, eight values, so after draining, previous gives v27
        // and nextIndex is 7.
        SubMap range = new SubMap(tree, 5, false, 30, false);
        UnmodifiableEntryIterator values = new UnmodifiableEntryIterator(range);
        assertEquals(new ArrayList<>(expected.subMap(5, 30).values()), list(values));
        assertEquals("v27", values.previous());
        assertEquals(expected.subMap(5, 30).size() - 1, values.nextIndex());
        assertThrows(UnsupportedOperationException.class, () -> values.set("x"));
        assertThrows(UnsupportedOperationException.class, () -> values.add("x"));

        TreeMapBase named = new TreeMapBase();
        TreeSet<String> names = new TreeSet<>();
        for (String name : new String[] {"m", "c", "x", "a", "q", "f"}) {
            named.put(name, name.toUpperCase());
            names.add(name);
        }
        // Keys a, c, f, m, q, x leave c, f, m, q between b and r; after draining, nextIndex is 4,
        // previous returns q, and removing it drops the index to 3.
        IntEntryIterator keys = new IntEntryIterator(new TreeSubMap(named, "b", false, "r", false));
        assertEquals(new ArrayList<>(names.subSet("b", "r")), list(keys));
        assertEquals(4, keys.nextIndex());
        assertEquals("q", keys.previous());
        keys.remove();
        assertFalse(named.containsKey("q"));
        assertEquals(3, keys.nextIndex());
        assertThrows(UnsupportedOperationException.class, () -> keys.set("z"));
    }
}
