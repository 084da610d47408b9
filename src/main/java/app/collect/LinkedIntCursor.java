/*
 * Drives the LinkedIntIterator walk and maps each returned slot to the key there or to a new
 * ArrayEntry over it. add and set always throw, while remove uses the inherited unlinking and
 * back-shifting.
 */
package app.collect;

/**
 * Read-only two-way cursor over an OrderedHashMap3 in insertion order, yielding its keys or, with
 * entries set, live entries; remove() drops the entry.
 */
public final class LinkedIntCursor extends LinkedIntIterator implements ListCursor {
    public final boolean entries;

    public LinkedIntCursor(OrderedHashMap3 map, boolean entries) {
        super(map);
        this.entries = entries;
    }

    private Object at(int slot) {
        return entries ? new ArrayEntry(map, slot) : map.keys[slot];
    }

    @Override
    public Object next() {
        return at(advance());
    }

    @Override
    public Object previous() {
        return at(retreat());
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
