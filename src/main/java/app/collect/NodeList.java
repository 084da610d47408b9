/*
 * Doubly linked list in which each LinkedNode carries its own prev and next links. insertAfter and
 * unlink keep head, tail and count in step, and every other change goes through them. changed() is
 * the single place that adjusts count, clears indexes and bumps modCount, so iterators built by
 * listIterator can detect changes. buildIndexes writes each node's position into the node itself.
 */
package app.collect;

import java.util.AbstractSequentialList;
import java.util.ListIterator;

/**
 * A doubly linked list whose elements are the nodes themselves. Node indexes are numbered on
 * demand: indexes holds the numbered nodes and is dropped by every change.
 */
public final class NodeList extends AbstractSequentialList {
    public LinkedNode head;
    public LinkedNode tail;
    public int count;
    public LinkedNode[] indexes;

    @Override
    public int size() {
        return count;
    }

    public LinkedNode first() {
        return head;
    }

    public LinkedNode last() {
        return tail;
    }

    /** Numbers the nodes from 0 and returns them in order. */
    public LinkedNode[] buildIndexes() {
        LinkedNode[] nodes = new LinkedNode[count];
        int i = 0;
        for (LinkedNode node = head; node != null; node = node.next, i++) {
            node.index = i;
            nodes[i] = node;
        }
        return nodes;
    }

    public void addLast(LinkedNode node) {
        insertAfter(tail, node);
    }

    /** Puts node after prev, or first when prev is null. */
    public void insertAfter(LinkedNode prev, LinkedNode node) {
        // When prev is null the node goes before the current head; on an empty list head and next
        // are both null, so the node becomes both head and tail, which is how addLast starts a
        // list.
        LinkedNode next = prev == null ? head : prev.next;
        node.prev = prev;
        node.next = next;
        if (prev == null) {
            head = node;
        } else {
            prev.next = node;
        }
        if (next == null) {
            tail = node;
        } else {
            next.prev = node;
        }
        changed(1);
    }

    public void insertBefore(LinkedNode next, LinkedNode node) {
        insertAfter(next.prev, node);
    }

    public void unlink(LinkedNode node) {
        if (node.prev == null) {
            head = node.next;
        } else {
            node.prev.next = node.next;
        }
        if (node.next == null) {
            tail = node.prev;
        } else {
            node.next.prev = node.prev;
        }
        node.prev = node.next = null;
        changed(-1);
    }

    /** Puts replacement in the place of node. */
    public void replace(LinkedNode node, LinkedNode replacement) {
        // prev is read before unlink because unlink nulls node.prev; if node was first, prev is
        // null and the replacement becomes the new head.
        LinkedNode prev = node.prev;
        unlink(node);
        insertAfter(prev, replacement);
    }

    private void changed(int delta) {
        count += delta;
        indexes = null;
        modCount++;
    }

    @Override
    public ListIterator listIterator(int index) {
        ListIterator iterator = new LinkedListIterator(this);
        // Positions the iterator by stepping from the start, so reaching index i costs i calls to
        // next.
        for (int i = 0; i < index; i++) {
            iterator.next();
        }
        return iterator;
    }
}
