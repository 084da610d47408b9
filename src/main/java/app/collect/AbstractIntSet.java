/*
 * Bridges the boxed Set<Integer> API to the int methods of IntSet. The boxed contains, add and
 * remove unbox and call the int overloads, which subclasses supply together with iterator. addAll
 * adds an int collection without boxing.
 */
package app.collect;

import java.util.AbstractSet;
import java.util.Collection;

/** Base of the int sets: the boxed Set methods go through the int ones. */
public abstract class AbstractIntSet extends AbstractSet<Integer> implements IntSet, Cloneable {
    @Override
    public abstract Cursor iterator();

    @Override
    public Cursor cursor() {
        return iterator();
    }

    @Override
    public boolean isAvailable(int value) {
        return contains(value);
    }

    @Override
    public boolean contains(Object o) {
        // A non-Integer object, null included, gives false instead of throwing.
        return o instanceof Integer && contains(((Integer) o).intValue());
    }

    @Override
    public boolean add(Integer value) {
        // Unboxing a null element throws NullPointerException.
        return add(value.intValue());
    }

    @Override
    public boolean remove(Object o) {
        return o instanceof Integer && remove(((Integer) o).intValue());
    }

    @Override
    public boolean addAll(Collection c) {
        if (c instanceof Collection2) {
            return addAllFrom((Collection2) c);
        }
        // Other collections go through AbstractSet.addAll, which calls add(Integer) for each
        // element, so a null element throws.
        return super.addAll(c);
    }

    /** Adds every element of the int collection; true if this set changed. */
    public boolean addAllFrom(Collection2 c) {
        boolean changed = false;
        Cursor cursor = c.cursor();
        while (cursor.hasNext()) {
            // |= rather than || so that every element is added, even after the first change has
            // been seen.
            changed |= add(cursor.nextInt());
        }
        return changed;
    }
}
