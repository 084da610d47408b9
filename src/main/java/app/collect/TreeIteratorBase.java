/*
 * Walks a tree in both directions like a ListIterator. next points at the node a forward step
 * returns, prev at the node a backward step returns, and curr at the last node returned, which
 * remove deletes. index tracks the cursor for nextIndex and previousIndex.
 */
package app.collect;

import java.util.NoSuchElementException;

/**
 * Two-way walk over the nodes of a TreeMapBase; subclasses bound it by overriding advance and
 * retreat, which step next and prev. remove() removes the last node returned from the map.
 */
public abstract class TreeIteratorBase extends BaseIterator {
    public final TreeMapBase map;
    public TreeEntry next;
    public TreeEntry prev;
    public TreeEntry curr;
    public int index;

    public TreeIteratorBase(TreeMapBase map) {
        this.map = map;
    }

    /** Moves next to the node after it. */
    public void advance() {
        next = next.successor();
    }

    /** Moves prev to the node before it. */
    public void retreat() {
        prev = prev.previous();
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    public boolean hasPrevious() {
        return prev != null;
    }

    public int nextIndex() {
        return index;
    }

    public int previousIndex() {
        return index - 1;
    }

    public TreeEntry nextEntry() {
        if (next == null) {
            throw new NoSuchElementException();
        }
        // After a forward step prev is the node just returned, so an immediate backward step
        // returns it again, as ListIterator requires.
        curr = prev = next;
        index++;
        advance();
        return curr;
    }

    public TreeEntry previousEntry() {
        if (prev == null) {
            throw new NoSuchElementException();
        }
        curr = next = prev;
        index--;
        retreat();
        return curr;
    }

    @Override
    public Object next() {
        return nextEntry();
    }

    @Override
    public void remove() {
        if (curr == null) {
            throw new IllegalStateException();
        }
        if (curr == prev) {
            index--;
        }
        // Both neighbours are found while curr is still linked, because removing it rewires the
        // threads around it; clearing curr afterwards makes a second remove fail.
        next = prev = curr;
        retreat();
        advance();
        map.remove(curr.key);
        curr = null;
    }
}
