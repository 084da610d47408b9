/*
 * A List view of one key's values in a Registry: each read refreshes the delegate first, and each
 * add or removal updates the registry's count and stores or drops the key's list as it becomes
 * non-empty or empty. Sub-lists and list iterators send their changes the same way.
 */
package app.collect;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

/** One key's values as a live list view; sub-lists are views of this one. */
public final class MappedList extends MappedCollection implements List {
    public MappedList(Registry owner, Object key, List delegate, MappedCollection parent) {
        super(owner, key, delegate, parent);
    }

    private List list() {
        // Each call refreshes the delegate first, so reads go to whatever list refreshDelegate
        // finds at that moment.
        refreshDelegate();
        return (List) delegate;
    }

    @Override
    public Object get(int index) {
        return list().get(index);
    }

    @Override
    public Object set(int index, Object element) {
        return list().set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        // Emptiness is read before the add, since afterwards the list cannot tell that it gained
        // its first element.
        boolean wasEmpty = list().isEmpty();
        ((List) delegate).add(index, element);
        Registry.onAdd(owner);
        if (wasEmpty) {
            // A list that was empty is stored once it gains its first element.
            storeDelegate();
        }
    }

    @Override
    public boolean addAll(int index, Collection c) {
        // An empty collection returns false at once, leaving the registry untouched.
        if (c.isEmpty()) {
            return false;
        }
        int oldSize = size();
        boolean changed = ((List) delegate).addAll(index, c);
        if (changed) {
            // The count moves by the actual growth: going from size 2 to 5 adds 3.
            Registry.adjustSize(owner, delegate.size() - oldSize);
            if (oldSize == 0) {
                storeDelegate();
            }
        }
        return changed;
    }

    @Override
    public Object remove(int index) {
        Object removed = list().remove(index);
        Registry.onRemove(owner);
        // Removing the last element lets the view drop the key's list.
        removeIfEmpty();
        return removed;
    }

    @Override
    public int indexOf(Object o) {
        return list().indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return list().lastIndexOf(o);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    /** Reads and replacements go to the list; adds and removals are counted. */
    @Override
    public ListIterator listIterator(int index) {
        final ListIterator it = list().listIterator(index);
        return new ListIterator() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public Object next() {
                return it.next();
            }

            public boolean hasPrevious() {
                return it.hasPrevious();
            }

            public Object previous() {
                return it.previous();
            }

            public int nextIndex() {
                return it.nextIndex();
            }

            public int previousIndex() {
                return it.previousIndex();
            }

            public void remove() {
                it.remove();
                Registry.onRemove(owner);
                removeIfEmpty();
            }

            public void set(Object o) {
                it.set(o);
            }

            public void add(Object o) {
                // Read from delegate without another refresh, since the iterator came from the
                // list refreshed above.
                boolean wasEmpty = delegate.isEmpty();
                it.add(o);
                Registry.onAdd(owner);
                if (wasEmpty) {
                    storeDelegate();
                }
            }
        };
    }

    @Override
    public List subList(int from, int to) {
        // The sub-list shares owner and key and names this list as its parent, so its own changes
        // make the same registry calls.
        return new MappedList(owner, key, list().subList(from, to), this);
    }
}
