/*
 * Holds one key-value pair of a threaded tree with its child or thread links, so in-order
 * neighbours are found without a stack: a right thread points straight at the successor, and a
 * real right child leads down to that subtree's leftmost node. TreeMapBase links and unlinks these
 * nodes, and iterators hand them out directly as Map.Entry objects.
 */
package app.collect;

import java.util.Map;
import java.util.Objects;

/**
 * A node of a threaded binary search tree over Comparable keys. A set flag bit 0x40000000 means
 * left is a thread to the in-order predecessor rather than a child, 0x80000000 the same for right
 * and the successor; a thread is null past either end.
 */
public final class TreeEntry implements Map.Entry {
    public final Object key;
    public Object value;
    public TreeEntry left;
    public TreeEntry right;
    public TreeEntry parent;
    /**
     * A new node is a leaf: both links stay threads until TreeMapBase hangs a child on it.
     */
    public int flags = TreeNode.PRED | TreeNode.SUCC;

    public TreeEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** The in-order successor, or null. */
    public TreeEntry successor() {
        TreeEntry next = right;
        // A real right child means the successor is that subtree's leftmost node, the first one
        // whose left link is a thread.
        if ((flags & TreeNode.SUCC) == 0) {
            while ((next.flags & TreeNode.PRED) == 0) {
                next = next.left;
            }
        }
        return next;
    }

    /** The in-order predecessor, or null. */
    public TreeEntry previous() {
        TreeEntry prev = left;
        if ((flags & TreeNode.PRED) == 0) {
            while ((prev.flags & TreeNode.SUCC) == 0) {
                prev = prev.right;
            }
        }
        return prev;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        Object old = this.value;
        this.value = value;
        return old;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry e = (Map.Entry) o;
        return Objects.equals(key, e.getKey()) && Objects.equals(value, e.getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key) ^ Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return key + "=>" + value;
    }
}
