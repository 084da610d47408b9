/*
 * Implements ListIterator directly over the LinkedNode objects of a NodeList, so each element
 * returned is a node and set/add expect nodes. next() and previous() move the cursor and record
 * lastReturned, which remove() and set() require; remove() and add() clear it, so after either one
 * a fresh next() or previous() is needed. Index queries build the list's node indexes on first use
 * through buildIndexes.
 */
package app.collect;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * The cursor sits between prevNode and nextNode. The LinkedNode objects themselves are the elements.
 */
public final class LinkedListIterator implements ListIterator {

    public LinkedNode nextNode;   // the next node to return
    public LinkedNode prevNode;   // the prev node to return
    public LinkedNode lastReturned; // the node most recently returned
    public final NodeList list;
    
    public LinkedListIterator(NodeList master) {
        list = master;
        if (list.size() < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (list.size() == 0) {
            nextNode = null;
            prevNode = list.last();
        } else {
            nextNode = list.first();
            prevNode = nextNode.prev;
        }
    }

    @Override
    public final boolean hasNext() {
        return nextNode != null;
    }

    @Override
    public final Object next() {
        LinkedNode node = nextNode;
        if (node == null) {
            throw new NoSuchElementException();
        }
        prevNode = node;
        nextNode = node.next;
        lastReturned = node;
        return node;
    }

    @Override
    public final boolean hasPrevious() {
        return prevNode != null;
    }

    @Override
    public final Object previous() {
        LinkedNode node = prevNode;
        if (node == null) {
            throw new NoSuchElementException();
        }
        nextNode = node;
        prevNode = node.prev;
        lastReturned = node;
        return node;
    }

    @Override
    public final int nextIndex() {
        if (nextNode == null) {
            return list.size(); // querying after last
        }
        // node indexes are built lazily
        if (list.indexes == null) {
            list.indexes = list.buildIndexes();
        }
        return nextNode.index;
    }

    @Override
    public final int previousIndex() {
        if (prevNode == null) {
            return -1;
        }
        if (list.indexes == null) {
            list.indexes = list.buildIndexes();
        }
        return prevNode.index;
    }

    @Override
    public final void remove() {
        LinkedNode node = lastReturned;
        if (node == null) {
            throw new IllegalStateException();
        }
        // If lastReturned equals nextNode, the last move was previous(), so the cursor steps
        // forward past it; otherwise it came from next(), prevNode is that node, and prevNode
        // steps back.
        if (node == nextNode) {
            nextNode = nextNode.next;
        } else {
            prevNode = prevNode.prev;
        }
        list.unlink(node);
        lastReturned = null;
    }

    @Override
    public final void set(Object e) {
        LinkedNode node = lastReturned;
        if (node == null) {
            throw new IllegalStateException();
        }
        list.replace(node, (LinkedNode) e);
        // The replacement takes the cursor side the replaced node occupied, so a following next()
        // or previous() never returns the old node.
        if (lastReturned == prevNode) {
            prevNode = (LinkedNode) e;
        } else {
            nextNode = (LinkedNode) e;
        }
        lastReturned = (LinkedNode) e;
    }

    @Override
    public final void add(Object e) {
        // The new node goes just before the cursor: before nextNode, else after prevNode, else
        // appended; making it prevNode means next() still returns the old nextNode and previous()
        // returns the new node.
        if (nextNode != null) {
            list.insertBefore(nextNode, (LinkedNode) e);
        } else if (prevNode != null) {
            list.insertAfter(prevNode, (LinkedNode) e);
        } else {
            list.addLast((LinkedNode) e);
        }
        prevNode = (LinkedNode) e;
        lastReturned = null;
    }
}
