/*
 * Exposes an ObjIntHashMap as a BaseCollection without copying it: size, clear, iteration and
 * membership all read or change the wrapped map directly.
 */
package app.collect;

public final class FixedCollection extends BaseCollection {
    public final ObjIntHashMap source;

    @Override
    public final void clear() {
        this.source.clear();
    }

    @Override
    public final Cursor typedIterator() {
        return new MapCursor(this.source);
    }

    @Override
    public final int size() {
        return this.source.size;
    }

    @Override
    public final boolean hasIndex(int i) {
        // Membership tests the map's int values, not its keys.
        return this.source.containsValue(i);
    }

    public FixedCollection(ObjIntHashMap objIntHashMap) {
        this.source = objIntHashMap;
    }
}
