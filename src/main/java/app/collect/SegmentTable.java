/*
 * Static helpers for a power-of-two bucket array of Segments chained through child, with each
 * segment's hash cached in start. find, link and unlink take the array itself, so SegmentMap can
 * relink segments into a fresh, larger array during a rehash. link also splices a node into the
 * insertion order when given a predecessor.
 */
package app.collect;

import java.util.Objects;

/**
 * A hash table of segments chained through child, each bucket found by the hash in start. The
 * statics work on the table array so that a segment can move between tables.
 */
public final class SegmentTable {
    /**
     * Sixteen slots, a power of two, so that hash & (length - 1) picks a bucket.
     */
    public Segment[] table = new Segment[16];

    /** The spread hash of an object, 0 for null. */
    public static int hash(Object value) {
        return Hashing.spread(Objects.hashCode(value));
    }

    /** The segment whose key equals key, or null. */
    public static Segment find(Segment[] table, Object key, int hash) {
        // The minus binds before &, so a hash of 37 in 16 slots goes to bucket 5. The cached hash
        // is compared before equals, and Objects.equals lets a null key match a null key.
        for (Segment s = table[hash & table.length - 1]; s != null; s = s.child) {
            if (s.start == hash && Objects.equals(s.key, key)) {
                return s;
            }
        }
        return null;
    }

    /** Takes node out of its bucket. */
    public static void unlink(Segment[] table, Segment node) {
        // The bucket must come from the same table length the node was linked under. A node not
        // found in the chain is left as it is.
        int bucket = node.start & table.length - 1;
        if (table[bucket] == node) {
            table[bucket] = node.child;
            return;
        }
        for (Segment s = table[bucket]; s != null; s = s.child) {
            if (s.child == node) {
                s.child = node.child;
                return;
            }
        }
    }

    /** Puts node in its bucket and, when after is given, right after it in the insertion order. */
    public static void link(Segment[] table, Segment node, Segment after) {
        int bucket = node.start & table.length - 1;
        // New nodes go at the front of their bucket chain.
        node.child = table[bucket];
        table[bucket] = node;
        if (after != null) {
            node.previous = after;
            node.next = after.next;
            if (after.next != null) {
                after.next.previous = node;
            }
            after.next = node;
        }
    }

    /** The number of segments the table holds before it grows. */
    public static int thresholdFor(Segment[] table) {
        // The division comes first, so 16 slots give 12 and 32 slots give 24.
        return table.length / 4 * 3;
    }
}
