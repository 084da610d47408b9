package app.collect;

/** Read-only two-way cursor over the entries of a SubMap; remove() removes from the backing tree. */
public final class SubMapEntryCursor extends SubMapIterator implements ListCursor {
    public SubMapEntryCursor(SubMap map) {
        super(map);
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
