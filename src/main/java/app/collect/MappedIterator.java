/*
 * Iterates a MappedCollection's delegate, checking before each hasNext and next that the view,
 * once refreshed, still holds the same collection.
 */
package app.collect;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

/** Iterates one key's values; fails if the view's collection was replaced meanwhile. */
public final class MappedIterator implements Iterator {
    public final MappedCollection view;
    public final Collection original;
    public final Iterator iterator;

    public MappedIterator(MappedCollection view) {
        this.view = view;
        this.original = view.delegate;
        this.iterator = original.iterator();
    }

    private void validate() {
        view.refreshDelegate();
        // Compared by identity, so a replaced collection fails even when it holds equal elements.
        if (view.delegate != original) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public boolean hasNext() {
        validate();
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        validate();
        return iterator.next();
    }

    @Override
    public void remove() {
        // No check runs first; after the removal the registry count drops, and the view may drop
        // an emptied key.
        iterator.remove();
        Registry.onRemove(view.owner);
        view.removeIfEmpty();
    }
}
