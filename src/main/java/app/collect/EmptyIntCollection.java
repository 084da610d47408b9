/*
 * An int set that is always empty: size is 0, contains is always false, remove reports no change
 * and add throws.
 */
package app.collect;

/** An int collection with no elements: it contains nothing and cannot be added to. */
public abstract class EmptyIntCollection extends AbstractIntSet {
    @Override
    public Cursor iterator() {
        // Every call returns the shared Wrappers.DEFAULT cursor; no cursor is made per call.
        return Wrappers.DEFAULT;
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public boolean contains(int value) {
        return false;
    }

    @Override
    public boolean add(int value) {
        // Adding is refused, while remove quietly returns false, so callers must not add to an
        // empty set.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean remove(int value) {
        return false;
    }
}
