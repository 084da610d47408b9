/*
 * Iterates an OpenHashLongMap, wrapping each slot in a new LongEntry that is stored in data so
 * remove can act on it.
 */
package app.collect;

public final class ValueIterator extends LongHashIterator implements MapIterator {
    public LongEntry data;
    public final OpenHashLongMap owner;

    public ValueIterator(OpenHashLongMap owner) {
        super(owner, 0);
        this.owner = owner;
    }

    public ValueIterator(OpenHashLongMap owner, int unused) {
        this(owner);
    }

    @Override
    public final Object next() {
        return data = new LongEntry(owner, nextSlot());
    }

    @Override
    public final void remove() {
        super.remove();
        // Sets the index of the last returned entry to -1 after its slot has been removed.
        data.index = -1;
    }
}
