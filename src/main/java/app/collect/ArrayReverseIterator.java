package app.collect;

/**
 * Read-only iterator over owner.elements that starts at index 0. Add and set always throw
 * UnsupportedOperationException.
 */
public final class ArrayReverseIterator extends ArrayIteratorBase implements ReversibleIterator {
    public final ObjectArrayHolder owner;

    public ArrayReverseIterator(ObjectArrayHolder owner) {
        super(owner, 0);

        this.owner = owner;
    }

    @Override
    public final void add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object next() {
        return owner.elements[this.advanceIndex()];
    }

    @Override
    public final Object previous() {
        return owner.elements[this.retreatIndex()];
    }

    @Override
    public final void set(Object object) {
        throw new UnsupportedOperationException();
    }
}
