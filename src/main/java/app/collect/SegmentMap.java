/*
 * An insertion-ordered hash map built from Segment nodes. Each segment sits in two structures at
 * once: a bucket chain in hashStore.table linked through child, and a doubly linked order list
 * from head to tail through previous and next. put, removeNode and rehash must keep both in step,
 * and each change bumps modCount. The table doubles when size passes threshold.
 */
package app.collect;

import java.util.Iterator;

/**
 * Segments hashed by key in hashStore and chained in insertion order from head through next; each
 * key appears once. modCount counts the changes, so that iterators can tell they were made
 * elsewhere.
 */
public final class SegmentMap implements Iterable {
    public final SegmentTable hashStore = new SegmentTable();
    /**
     * This starts at 12 for the initial 16-slot table, three quarters of its length.
     */
    public int threshold = SegmentTable.thresholdFor(hashStore.table);
    public Segment head;
    public Segment tail;
    public int size;
    public int modCount;

    public static Segment headOf(SegmentMap store) {
        return store.head;
    }

    public static int modCountOf(SegmentMap store) {
        return store.modCount;
    }

    public int size() {
        return size;
    }

    /** The value mapped to key, or null. */
    public Object get(Object key) {
        // Returns null both for an absent key and for a key mapped to null, so the two cannot be
        // told apart here.
        Segment s = SegmentTable.find(hashStore.table, key, SegmentTable.hash(key));
        return s == null ? null : s.value;
    }

    /** Maps key to value, a new key at the end of the order; returns the old value or null. */
    public Object put(Object key, Object value) {
        int hash = SegmentTable.hash(key);
        Segment old = SegmentTable.find(hashStore.table, key, hash);
        // The value's hash is stored on the segment too. A new segment is built even when it
        // replaces an old one.
        Segment node = new Segment(key, hash, value, SegmentTable.hash(value));
        modCount++;
        if (old != null) {
            // The new segment takes the old one's place in the order.
            SegmentTable.unlink(hashStore.table, old);
            // Passing null as after links the node into its bucket only; its order links are
            // copied from the old segment by hand below. size does not change on replacement.
            SegmentTable.link(hashStore.table, node, null);
            node.previous = old.previous;
            node.next = old.next;
            // The old segment's neighbours are repointed at the new node, or head and tail when
            // the old one was at an end. Example: for order a, b, c with b replaced by b2, a.next
            // and c.previous both become b2.
            if (old.previous == null) {
                head = node;
            } else {
                old.previous.next = node;
            }
            if (old.next == null) {
                tail = node;
            } else {
                old.next.previous = node;
            }
            return old.value;
        }
        // A new key goes after tail. When the map is empty, tail is null, so the node only enters
        // its bucket and then becomes both head and tail.
        SegmentTable.link(hashStore.table, node, tail);
        if (head == null) {
            head = node;
        }
        tail = node;
        // Example: with 16 slots and a threshold of 12, the 13th new key triggers a rehash to 32
        // slots and a threshold of 24.
        if (++size > threshold) {
            rehash();
        }
        return null;
    }

    /** Takes the segment out of the table and the order. */
    public static void removeNode(SegmentMap store, Segment node) {
        // The node must be in this map; size drops by one for it and modCount rises.
        SegmentTable.unlink(store.hashStore.table, node);
        if (node.previous == null) {
            store.head = node.next;
        } else {
            node.previous.next = node.next;
        }
        if (node.next == null) {
            store.tail = node.previous;
        } else {
            node.next.previous = node.previous;
        }
        store.size--;
        store.modCount++;
    }

    private void rehash() {
        // Walks the order list rather than the old buckets, passing null so each segment's order
        // links stay as they are. link overwrites child, so only the bucket chains are rebuilt in
        // the new table.
        Segment[] table = new Segment[hashStore.table.length * 2];
        for (Segment s = head; s != null; s = s.next) {
            SegmentTable.link(table, s, null);
        }
        hashStore.table = table;
        threshold = SegmentTable.thresholdFor(table);
    }

    /** The entries in insertion order; each writes its value through. */
    @Override
    public Iterator iterator() {
        // Each segment the iterator reaches is turned into a MutableEntry tied to this map and
        // that segment.
        return new LinkedNodeIterator(this) {
            @Override
            public Object extractValue(Segment segment) {
                return new MutableEntry(SegmentMap.this, segment);
            }
        };
    }
}
