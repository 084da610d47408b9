/*
 * Walks an OrderedHashMap through the inherited key cursor, starting at position 0, and returns
 * stored values rather than keys. Adding or replacing elements is rejected.
 */
package app.collect;

public final class ArrayElementIterator extends LinkedEntryIterator implements ListCursor {
    public final OrderedHashMap map;

    public ArrayElementIterator(OrderedHashMap map) {
        super(map, 0);
        this.map = map;
    }

    @Override
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object next() {
        // nextKey() gives an index into valueTable, so the value at that slot is returned.
        return map.valueTable[nextKey()];
    }

    @Override
    public final Object previous() {
        return map.valueTable[previousKey()];
    }

    @Override
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }
}
