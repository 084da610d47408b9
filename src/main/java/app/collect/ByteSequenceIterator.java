/*
 * Iterates the bytes of a ByteSequence from the start, one at a time, reading its bytes array
 * directly; the end is fixed by the size the sequence reports when the iterator is built.
 */
package app.collect;

import java.util.NoSuchElementException;

public final class ByteSequenceIterator implements ByteIterator {
    public final ByteSequence source;
    public int position;
    public final int length;

    public ByteSequenceIterator(ByteSequence byteSequence, int index) {
        this(byteSequence);
    }

    public ByteSequenceIterator(ByteSequence byteSequence) {
        this.source = byteSequence;
        this.position = 0;
        this.length = byteSequence.size();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.length;
    }

    @Override
    public final Object next() {
        return this.nextByte();
    }

    @Override
    public final byte nextByte() {
        try {
            // Reading past the array turns the index error into the NoSuchElementException that
            // iterator callers expect.
            return this.source.bytes[this.position++];
        }
        catch (ArrayIndexOutOfBoundsException e) {
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
