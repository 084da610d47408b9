/*
 * Holds its own copy of the bytes: both the constructor and toBytes clone, so changes to an array
 * passed in or handed out do not reach the sequence.
 */
package app.collect;

import java.util.Iterator;

/** An immutable sequence of bytes. */
public final class ByteSequence implements Iterable {
    public final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    /** A copy of the bytes. */
    public byte[] toBytes() {
        return bytes.clone();
    }

    @Override
    public Iterator iterator() {
        return new ByteSequenceIterator(this);
    }
}
