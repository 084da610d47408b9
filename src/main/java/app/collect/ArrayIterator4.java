package app.collect;

// An iterator over the items of an array holder.
public final class ArrayIterator4 extends BaseHashIterator implements LongIterator {
    // The holder whose items are iterated.
    public final HashStore holder;

    // Constructs an array iterator for the specified holder.
    public ArrayIterator4(HashStore held) {
        super(held, 0);
        holder = held;
    }

    // Returns the next value selected by this iterator.
    @Override
    public final Object next() {
        // Both methods advance the same position through nextIndex, so mixing next and nextLong
        // never skips or repeats an item.
        return holder.keyTable[nextIndex()];
    }

    // Returns the next long value selected by this iterator.
    @Override
    public final long nextLong() {
        return holder.keyTable[nextIndex()];
    }
}
