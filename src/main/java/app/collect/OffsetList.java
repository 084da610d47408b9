/*
 * Sublist-style view that maps each index i to backing index offset + i and keeps its own size,
 * adjusting it on add and remove. checkConsistency rejects any window that no longer fits inside
 * the backing list.
 */
package app.collect;

import java.util.AbstractList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.ListIterator;

/** A live window of size elements of backing, starting at offset; changes go through to backing. */
public final class OffsetList extends AbstractList {
    public final List backing;
    public final int offset;
    public int size;

    public OffsetList(List backing, int offset, int size) {
        this.backing = backing;
        this.offset = offset;
        this.size = size;
        checkConsistency(this);
    }

    /** Throws when the window no longer lies within the backing list. */
    public static void checkConsistency(OffsetList list) {
        if (list.offset < 0 || list.size < 0 || list.offset + list.size > list.backing.size()) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public Object get(int index) {
        return backing.get(offset + checkIndex(index, size));
    }

    @Override
    public Object set(int index, Object element) {
        return backing.set(offset + checkIndex(index, size), element);
    }

    @Override
    public void add(int index, Object element) {
        // The bound is size + 1 so that index == size appends at the window's end; for example,
        // with offset 2 and size 3, add(3, x) calls backing.add(5, x).
        backing.add(offset + checkIndex(index, size + 1), element);
        size++;
        modCount++;
    }

    @Override
    public Object remove(int index) {
        Object removed = backing.remove(offset + checkIndex(index, size));
        size--;
        // modCount is bumped so that iterators over this view notice the change.
        modCount++;
        return removed;
    }

    private static int checkIndex(int index, int bound) {
        if (index < 0 || index >= bound) {
            throw new IndexOutOfBoundsException(index);
        }
        return index;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public ListIterator listIterator(int index) {
        // size is allowed as a start position, meaning the place after the last element.
        checkIndex(index, size + 1);
        return new WrappedListIterator(this, index);
    }
}
