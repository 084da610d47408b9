/*
 * Turns SubMapIterator into a list-style cursor over a sub-map or a whole tree. Movement, indexes
 * and remove come from the iterator, while set and add always throw UnsupportedOperationException.
 */
package app.collect;

/**
 * Read-only two-way cursor over the entries of a SubMap, a SubMap2 or a whole tree; remove()
 * removes from the backing tree.
 */
public final class SubMapEntryCursor extends SubMapIterator implements ListCursor {
    public SubMapEntryCursor(SubMap map) {
        super(map);
    }

    public SubMapEntryCursor(SubMap2 map) {
        super(map);
    }

    public SubMapEntryCursor(SortedTree tree) {
        // A whole tree starts at its first entry with a predicate that accepts every key, so the
        // walk stops only at the tree's end.
        super(tree, tree.firstEntry, key -> true);
    }

    @Override
    public void set(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object o) {
        throw new UnsupportedOperationException();
    }
}
