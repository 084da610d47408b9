/*
 * Forwards hasNext, next and remove to a list iterator made once at construction and exposes it as
 * a plain Iterator. remove acts on the element that next last returned and fails as the list's own
 * iterator does.
 */
package app.collect;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/** Iterates a list in order; remove() removes from the list. */
public final class ListIteratorImpl implements Iterator {
    public final ListIterator iterator;

    public ListIteratorImpl(List list) {
        this.iterator = list.listIterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }

    @Override
    public void remove() {
        iterator.remove();
    }
}
