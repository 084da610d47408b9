/*
 * A live view of one value collection that a Registry keeps in its map under a key. The view keeps
 * the registry's running size and its map entry in step with every change. A root view, which has
 * no parent, writes its delegate into the map or removes it. A nested view forwards those map
 * updates to its parent and checks that the parent's delegate has not been replaced. Adding a
 * first element stores the entry, and becoming empty removes it. Size changes reach the registry
 * through onAdd, adjustSize, onRemove and onClear.
 */
package app.collect;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Objects;
import java.util.Spliterator;

public abstract class MappedCollection extends AbstractCollection {
    public final Object key;
    public final Registry owner;
    public Collection delegate;
    public final MappedCollection parent;
    public final Collection parentDelegate;

    public MappedCollection(Registry owner2, Object key2, Collection delegate2, MappedCollection parent2) {
        this.owner = owner2;
        this.key = key2;
        this.delegate = delegate2;
        this.parent = parent2;
        // This snapshot of the parent's delegate is what refreshDelegate later compares against to
        // detect a replaced parent.
        this.parentDelegate = parent2 == null ? null : parent2.getDelegate();
    }

    @Override
    public final boolean add(Object e) {
        // Refreshing first lets an empty root pick up a collection stored under the key in the
        // meantime, so the element lands in the shared collection.
        refreshDelegate();
        boolean wasEmpty = this.delegate.isEmpty();
        boolean changed = this.delegate.add(e);
        if (changed) {
            Registry.onAdd(this.owner);
            // The map entry is written only when the collection goes from empty to non-empty.
            if (wasEmpty) {
                storeDelegate();
            }
        }
        return changed;
    }

    @Override
    public final boolean addAll(Collection c) {
        if (c.isEmpty()) {
            return false;
        }
        // size() refreshes the delegate, so the following addAll works on the current collection.
        int oldSize = size();
        boolean changed = this.delegate.addAll(c);
        if (changed) {
            // The delta is measured, not taken from c: growing from 3 to 5 reports +2, even if c
            // held duplicates that a set rejected.
            Registry.adjustSize(this.owner, this.delegate.size() - oldSize);
            if (oldSize == 0) {
                storeDelegate();
            }
        }
        return changed;
    }

    final void storeDelegate() {
        MappedCollection mappedCollection = this.parent;
        if (mappedCollection != null) {
            mappedCollection.storeDelegate();
        } else {
            // Only the root touches the registry map.
            Registry.getMap(this.owner).put(this.key, this.delegate);
        }
    }

    @Override
    public final int hashCode() {
        refreshDelegate();
        return this.delegate.hashCode();
    }

    // Checks the parent chain for concurrent replacement, or picks up a collection stored in the map meanwhile.
    public final void refreshDelegate() {
        MappedCollection mappedCollection = this.parent;
        if (mappedCollection != null) {
            mappedCollection.refreshDelegate();
            if (this.parent.delegate != this.parentDelegate) {
                throw new ConcurrentModificationException();
            }
        } else if (this.delegate.isEmpty()) {
            Collection delegate3 = (Collection) Registry.getMap(this.owner).get(this.key);
            if (delegate3 != null) {
                this.delegate = delegate3;
            }
        }
    }

    public final Collection getDelegate() {
        return this.delegate;
    }

    @Override
    public final void clear() {
        int oldSize = size();
        // Clearing an empty view changes nothing and reports nothing.
        if (oldSize != 0) {
            this.delegate.clear();
            Registry.onClear(this.owner, oldSize);
            removeIfEmpty();
        }
    }

    @Override
    public final boolean contains(Object o) {
        refreshDelegate();
        return this.delegate.contains(o);
    }

    @Override
    public final boolean containsAll(Collection c) {
        refreshDelegate();
        return this.delegate.containsAll(c);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        refreshDelegate();
        return this.delegate.equals(o);
    }

    /**
     * A nested view defers to the root. The root removes the key only when its own delegate is
     * empty.
     */
    public final void removeIfEmpty() {
        MappedCollection mappedCollection = this.parent;
        if (mappedCollection != null) {
            mappedCollection.removeIfEmpty();
        } else if (this.delegate.isEmpty()) {
            Registry.getMap(this.owner).remove(this.key);
        }
    }

    @Override
    public final Iterator iterator() {
        refreshDelegate();
        return new MappedIterator(this);
    }

    @Override
    public final boolean remove(Object o) {
        refreshDelegate();
        boolean changed = this.delegate.remove(o);
        if (changed) {
            Registry.onRemove(this.owner);
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final boolean removeAll(Collection c) {
        // An empty c cannot remove anything, so the method returns early without touching the
        // registry.
        if (c.isEmpty()) {
            return false;
        }
        int oldSize = size();
        boolean changed = this.delegate.removeAll(c);
        if (changed) {
            // The delta is negative here: shrinking from 5 to 2 reports -3.
            Registry.adjustSize(this.owner, this.delegate.size() - oldSize);
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection c) {
        // There is no early return for an empty c, because retaining nothing removes every
        // element.
        Objects.requireNonNull(c);
        int oldSize = size();
        boolean changed = this.delegate.retainAll(c);
        if (changed) {
            Registry.adjustSize(this.owner, this.delegate.size() - oldSize);
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final int size() {
        refreshDelegate();
        return this.delegate.size();
    }

    @Override
    public final Spliterator spliterator() {
        refreshDelegate();
        return this.delegate.spliterator();
    }

    @Override
    public final String toString() {
        refreshDelegate();
        return this.delegate.toString();
    }
}
