/*
 * Exposes the keys of an OrderedHashMap2 through the position logic inherited from LinkedIterator,
 * reading owner.keys at whatever index advance or retreat yields.
 */
package app.collect;

/**
 * Read-only iterator over owner.keys that starts at index 0. Add and set always throw
 * UnsupportedOperationException.
 */
public final class ArrayReverseIterator extends LinkedIterator implements ListCursor {
    public final OrderedHashMap2 owner;

    public ArrayReverseIterator(OrderedHashMap2 owner) {
        super(owner);

        this.owner = owner;
    }

    @Override
    public final void add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object next() {
        // The inherited advance supplies the slot index, and the key stored at that index is
        // returned as it is.
        return owner.keys[this.advance()];
    }

    @Override
    public final Object previous() {
        return owner.keys[this.retreat()];
    }

    @Override
    public final void set(Object object) {
        throw new UnsupportedOperationException();
    }
}
