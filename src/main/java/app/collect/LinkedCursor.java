/*
 * Takes its order from the LinkedEntryIterator walk and turns each slot index it returns into
 * either the key stored there or a LinkedEntry on that slot. Adding and setting through the cursor
 * always throw.
 */
package app.collect;

/**
 * Read-only two-way cursor over an OrderedHashMap in insertion order, yielding its keys or, with
 * entries set, live entries; remove() is LinkedEntryIterator's.
 */
public final class LinkedCursor extends LinkedEntryIterator implements ListCursor {
    public final boolean entries;

    public LinkedCursor(OrderedHashMap map, boolean entries) {
        super(map, 0);
        this.entries = entries;
    }

    private Object at(int index) {
        // Makes a new entry object on every step, so entries from different steps are distinct
        // objects even for the same slot.
        return entries ? new LinkedEntry(table, index) : table.keyTable[index];
    }

    @Override
    public Object next() {
        return at(nextKey());
    }

    @Override
    public Object previous() {
        return at(previousKey());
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
