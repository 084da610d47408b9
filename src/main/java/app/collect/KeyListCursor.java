package app.collect;

/** Read-only two-way cursor over the keys of an OrderedHashMap2, in insertion order. */
public final class KeyListCursor extends LinkedIterator implements ListCursor {
    public KeyListCursor(OrderedHashMap2 map) {
        super(map);
    }

    @Override
    public Object next() {
        return map.keys[advance()];
    }

    @Override
    public Object previous() {
        return map.keys[retreat()];
    }

    @Override
    public void add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object o) {
        throw new UnsupportedOperationException();
    }
}
