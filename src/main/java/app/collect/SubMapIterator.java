/*
 * Walks a sorted tree's nodes forward and backward while a key predicate holds, keeping the next
 * and prev neighbours around a cursor position and a running index. Each step moves the cursor and
 * asks the node for its successor or predecessor. A neighbour becomes null once its key fails the
 * range. remove recomputes both neighbours and then deletes the last returned node from the
 * backing tree.
 */
package app.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.IntPredicate;

/**
 * Two-way walk over the nodes of a SubMap's or SubMap2's range (or a whole tree) in key order;
 * next() yields the nodes as entries. remove() removes the last node returned from the tree.
 */
public class SubMapIterator implements Iterator {
    public final SortedTree tree;
    public final IntPredicate range;
    /**
     * next and prev are the nodes on either side of the cursor, null past the range; curr is the
     * last node returned, null before any step and after remove.
     */
    public TreeNode next;
    public TreeNode prev;
    public TreeNode curr;
    public int index;

    public SubMapIterator(SubMap map) {
        this(map.backing, map.firstNode(), map::inRange);
    }

    public SubMapIterator(SubMap2 map) {
        this(map.backing, map.firstEntryInRange(), map::inRange);
    }

    /** Walks tree from first on while range holds for the keys. */
    public SubMapIterator(SortedTree tree, TreeNode first, IntPredicate range) {
        this.tree = tree;
        this.range = range;
        this.next = first;
    }

    /**
     * Turns a neighbour whose key falls outside the range into null, which ends the walk in that
     * direction.
     */
    private TreeNode inRange(TreeNode n) {
        return n != null && range.test(n.key) ? n : null;
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    public boolean hasPrevious() {
        return prev != null;
    }

    public TreeNode nextNode() {
        if (next == null) {
            throw new NoSuchElementException();
        }
        // After a forward step the returned node becomes prev, so previous() returns the same node
        // again, as a list iterator does.
        curr = prev = next;
        index++;
        next = inRange(next.successor());
        return curr;
    }

    public TreeNode previousNode() {
        if (prev == null) {
            throw new NoSuchElementException();
        }
        curr = next = prev;
        index--;
        prev = inRange(prev.previous());
        return curr;
    }

    @Override
    public Object next() {
        return nextNode();
    }

    public Object previous() {
        return previousNode();
    }

    public int nextIndex() {
        return index;
    }

    public int previousIndex() {
        return index - 1;
    }

    @Override
    public void remove() {
        // Calling remove before any next or previous, or twice in a row, throws
        // IllegalStateException because curr is cleared after each removal.
        if (curr == null) {
            throw new IllegalStateException();
        }
        // After a forward step the removed node lay before the cursor, so the index drops; after a
        // backward step it lay after the cursor and the index stays.
        if (curr == prev) {
            index--;
        }
        // The neighbours are taken from curr before it leaves the tree, so the cursor keeps its
        // place around the removed node.
        prev = inRange(curr.previous());
        next = inRange(curr.successor());
        tree.remove(curr.key);
        curr = null;
    }
}
