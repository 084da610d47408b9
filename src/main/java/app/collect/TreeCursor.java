/*
 * Extends BoundedIterator into a list-style cursor over a TreeSubMap's range, keeping its own
 * position index. next and previous move the index and return either the entry or its key,
 * depending on entries. set and add always throw UnsupportedOperationException.
 */
package app.collect;

/**
 * Read-only two-way cursor over a TreeSubMap's range, yielding its keys or, with entries set, the
 * nodes as entries; remove() removes from the backing map.
 */
public final class TreeCursor extends BoundedIterator implements ListCursor {
    public final boolean entries;
    public int index;

    public TreeCursor(TreeSubMap map, boolean entries) {
        super(map);
        this.entries = entries;
    }

    @Override
    public Object next() {
        index++;
        TreeEntry e = nextEntry();
        return entries ? e : e.key;
    }

    @Override
    public Object previous() {
        index--;
        TreeEntry e = previousEntry();
        return entries ? e : e.key;
    }

    @Override
    public void remove() {
        // After a forward step the removed entry sat before the cursor, so the index drops by one;
        // curr and prev come from BoundedIterator and are compared before super.remove runs.
        if (curr == prev) {
            index--;
        }
        super.remove();
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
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
