package app.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Two-way walk over the nodes of a SubMap's range in key order; next() yields the nodes as
 * entries. remove() removes the last node returned from the backing tree.
 */
public class SubMapIterator implements Iterator {
    public final SubMap map;
    public TreeNode next;
    public TreeNode prev;
    public TreeNode curr;
    public int index;

    public SubMapIterator(SubMap map) {
        this.map = map;
        this.next = map.firstNode();
    }

    private TreeNode inRange(TreeNode n) {
        return n != null && map.inRange(n.key) ? n : null;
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
        if (curr == null) {
            throw new IllegalStateException();
        }
        if (curr == prev) {
            index--;
        }
        prev = inRange(curr.previous());
        next = inRange(curr.successor());
        map.backing.remove(curr.key);
        curr = null;
    }
}
