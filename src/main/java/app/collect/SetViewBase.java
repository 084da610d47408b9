/*
 * Routes the boxed Collection methods to the int-based contains and cursor, treating anything that
 * is not an Integer as absent.
 */
package app.collect;

import java.util.AbstractCollection;
import java.util.Iterator;

/** Base of the int value views: contains and iteration go through contains(int) and cursor(). */
public abstract class SetViewBase extends AbstractCollection<Integer> implements Collection2 {
    @Override
    public abstract Cursor cursor();

    public abstract boolean contains(int value);

    @Override
    public Iterator<Integer> iterator() {
        return cursor();
    }

    @Override
    public boolean isAvailable(int value) {
        return contains(value);
    }

    @Override
    public boolean contains(Object o) {
        // Any object that is not an Integer, null included, is reported as not contained.
        return o instanceof Integer && contains(((Integer) o).intValue());
    }

    /** Removes one occurrence of value through the cursor; true if the collection changed. */
    public boolean removeInt(int value) {
        // A linear scan from a fresh cursor. The first match is removed through the cursor and the
        // scan stops there, so only one occurrence goes; e.g. with values 3, 3, removeInt(3)
        // leaves one 3.
        for (Cursor cursor = cursor(); cursor.hasNext(); ) {
            if (cursor.nextInt() == value) {
                cursor.remove();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean remove(Object o) {
        return o instanceof Integer && removeInt(((Integer) o).intValue());
    }
}
