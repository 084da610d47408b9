/*
 * Compares custom list iterators and read-only cursors with java.util equivalents. sameSteps
 * replays one script on a custom iterator and a reference iterator, checking return values,
 * positions and whole lists after every step. The remaining tests cover reversed views, read-only
 * refusals, and removal that reaches the backing list or set.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import org.junit.Test;

public class ListIteratorsTest {
    /** Runs the same steps on both iterators and compares what they return and the lists after. */
    static void sameSteps(String steps, ListIterator actual, ListIterator expected, List actualList,
            List expectedList, Object... added) {
        // a indexes added; each s or a takes the next element in turn, so added needs one element
        // per s or a in the script.
        int a = 0;
        for (char step : steps.toCharArray()) {
            switch (step) {
                case 'n': assertSame(expected.next(), actual.next()); break;
                case 'p': assertSame(expected.previous(), actual.previous()); break;
                case 'r': expected.remove(); actual.remove(); break;
                case 's': expected.set(added[a]); actual.set(added[a++]); break;
                case 'a': expected.add(added[a]); actual.add(added[a++]); break;
                default: throw new AssertionError(step);
            }
            // The checks run after every step, so a failure points at the step that caused it.
            assertEquals(expected.nextIndex(), actual.nextIndex());
            assertEquals(expected.hasPrevious(), actual.hasPrevious());
            assertEquals(expectedList, actualList);
        }
    }

    @Test
    public void nodeListIteratorEditsLikeLinkedListIterator() {
        NodeList nodes = new NodeList();
        LinkedList<Object> expected = new LinkedList<>();
        LinkedNode[] made = new LinkedNode[7];
        for (int i = 0; i < made.length; i++) {
            made[i] = new LinkedNode();
        }
        for (int i = 0; i < 4; i++) {
            nodes.addLast(made[i]);
            expected.add(made[i]);
        }
        // On m0 to m3: n, n, then r removes m1; n and p return m2; s makes it m4; n, n return m4
        // and m3; a, a add m5 and m6; p, p return m6 and m5; r removes m5; n returns m6, ending
        // with m0, m4, m3, m6.
        sameSteps("nnrnpsnnaapprn", new LinkedListIterator(nodes), expected.listIterator(), nodes, expected,
                made[4], made[5], made[6]);
        // Two set calls after one next replace the same element twice.
        sameSteps("nss", new LinkedListIterator(nodes), expected.listIterator(), nodes, expected,
                new LinkedNode(), new LinkedNode());
        LinkedListIterator it = new LinkedListIterator(nodes);
        // remove before any next, and set after remove, both throw IllegalStateException.
        assertThrows(IllegalStateException.class, it::remove);
        it.next();
        it.remove();
        assertThrows(IllegalStateException.class, () -> it.set(made[0]));
        assertEquals(expected.size() - 1, nodes.size());
    }

    @Test
    public void windowIteratorEditsLikeArrayListSubList() {
        List<Object> backing = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e", "f", "g"));
        List<Object> expectedBacking = new ArrayList<>(backing);
        // The window covers four elements from backing index 2, mirrored by subList(2, 6); edits
        // must land in backing at the shifted positions.
        OffsetList window = new OffsetList(backing, 2, 4);
        List<Object> expected = expectedBacking.subList(2, 6);
        // On c, d, e, f: d becomes x, e is removed, p returns x, and y is added before it, leaving
        // c, y, x, f; the final n, n, p return x, f, f.
        sameSteps("nnsnrpannp", window.listIterator(0), expected.listIterator(0), window, expected, "x", "y");
        assertEquals(expectedBacking, backing);
        // At the window end next throws, and add puts z at window index 4, which is backing index
        // 6, just before g.
        ListIterator it = window.listIterator(window.size());
        assertThrows(NoSuchElementException.class, it::next);
        it.add("z");
        expected.add("z");
        assertEquals(expectedBacking, backing);
        assertThrows(IndexOutOfBoundsException.class, () -> window.get(window.size()));
    }

    @Test
    public void reversedImmutableListReadsFromTheOtherEnd() {
        Object[] items = {"a", "b", "a", "c", "d"};
        Buffer2 list = Buffer2.wrap(items);
        // reverse reads the wrapped array from the other end, and reversing again returns the
        // original instance.
        Buffer2 reversed = list.reverse();
        List<Object> expected = new ArrayList<>(Arrays.asList(items));
        Collections.reverse(expected);
        assertEquals(expected, reversed);
        // Reversed, the list is d, c, a, b, a, so indexOf("a") is 2 and lastIndexOf("a") is 4.
        assertEquals(expected.indexOf("a"), reversed.indexOf("a"));
        assertEquals(expected.lastIndexOf("a"), reversed.lastIndexOf("a"));
        assertEquals(expected.subList(1, 4), reversed.subList(1, 4));
        List<Object> tail = new ArrayList<>();
        // Starting at reversed index 2 yields a, b, a.
        reversed.listIterator(2).forEachRemaining(tail::add);
        assertEquals(expected.subList(2, 5), tail);
        assertSame(list, reversed.reverse());
        assertTrue(reversed.contains("c") && !reversed.contains("z"));
        assertThrows(IndexOutOfBoundsException.class, () -> reversed.get(5));
        assertThrows(UnsupportedOperationException.class, () -> reversed.iterator().remove());
    }

    @Test
    public void readOnlyCursorsStepThroughTheirElementsAndRefuseChanges() {
        IntArray ints = new IntArray(1);
        for (int v : new int[] {4, 8, 15, 16}) {
            ints.add(v);
        }
        IntArrayListIterator cursor = new IntArrayListIterator(ints);
        // nextInt and next both advance; previousInt steps back over 8, leaving nextIndex at 1.
        assertEquals(4, cursor.nextInt());
        assertEquals(8, cursor.next());
        assertEquals(8, cursor.previousInt());
        assertEquals(1, cursor.nextIndex());
        assertThrows(UnsupportedOperationException.class, () -> cursor.set(1));
        // add with a String fails with ClassCastException.
        assertThrows(ClassCastException.class, () -> cursor.add("1"));

        ReadOnlyIterator reader = new ReadOnlyIterator(Arrays.asList("x", "y"));
        assertEquals("x", reader.next());
        assertThrows(UnsupportedOperationException.class, reader::remove);
        reader.next();
        assertThrows(NoSuchElementException.class, reader::next);

        KeyStrategy byEquals = new KeyStrategy() {
            public int hash(Object k) { return Objects.hashCode(k); }
            public boolean equivalent(Object a, Object b) { return Objects.equals(a, b); }
        };
        // Keys keep insertion order q, b, z, m; once list has drained the key cursor, previous
        // steps back to m.
        OrderedHashMap2 ordered = new OrderedHashMap2(byEquals, 0);
        Map<Object, Object> expected = new LinkedHashMap<>();
        for (String key : new String[] {"q", "b", "z", "m"}) {
            ordered.put(key, key.length());
            expected.put(key, key.length());
        }
        ValueCursor keys = (ValueCursor) ordered.keySet().iterator();
        assertEquals(new ArrayList<>(expected.keySet()), SortedViewsTest.list(keys));
        assertEquals("m", keys.previous());
        assertThrows(UnsupportedOperationException.class, () -> ((ListIterator) keys).set("k"));
    }

    @Test
    public void arraySetAndBucketIteratorsRemoveThroughToTheirSource() {
        ArraySet set = new ArraySet(0, new Object[0]);
        for (String s : new String[] {"a", "b", "c", "d"}) {
            set.add(s);
        }
        // Removal through ElementIterator deletes from the set, leaving only c.
        ElementIterator elements = new ElementIterator(set);
        while (elements.hasNext()) {
            if (!elements.next().equals("c")) {
                elements.remove();
            }
        }
        assertEquals(Collections.singleton("c"), set);

        List<Object> first = new ArrayList<>(Arrays.asList(1, 2));
        List<Object> second = new ArrayList<>(Arrays.asList(3, 4, 5));
        // The empty middle bucket is skipped, and removal through the iterator deletes from the
        // list the element came from: 2 from first, and 4 from second.
        Buckets all = new Buckets(first, Collections.emptyList(), second);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), SortedViewsTest.list(all.iterator()));
        for (java.util.Iterator it = all.iterator(); it.hasNext(); ) {
            if ((Integer) it.next() % 2 == 0) {
                it.remove();
            }
        }
        assertEquals(Arrays.asList(1), first);
        assertEquals(Arrays.asList(3, 5), second);
        IteratorHolder holder = new IteratorHolder(all, 3);
        holder.next();
        // The second value holder.next returns is an iterator with nothing left, and set is
        // unsupported.
        assertFalse(((java.util.Iterator) holder.next()).hasNext());
        assertThrows(UnsupportedOperationException.class, () -> holder.set(null));
    }
}
