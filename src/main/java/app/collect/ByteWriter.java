/*
 * Turns primitive writes into calls on two abstract hooks. Ints and longs are encoded
 * little-endian into one per-instance 8-byte scratch buffer and handed to data as its backing
 * array. Single bytes go to putByte. Byte arrays go to data unchanged. The scratch array is reused
 * by the next write, so data must not keep a reference to it after returning.
 */
package app.collect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;

/** Skeleton implementation of {@link Sink}. */
public abstract class ByteWriter extends AbstractSink {
    /**
     * Sized for the widest value, a long; little-endian order means writeInt(0x01020304) hands
     * data the bytes 04 03 02 01.
     */
    public final ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);

    /** Consumes the first {@code length} bytes of the array. */
    public abstract void data(byte[] array, int length);

    /** Consumes the given byte. */
    public abstract void putByte(byte v);

    @Override
    public final Sink writeInt(int v) {
        buffer.putInt(v);
        // The clear in finally resets the position to zero even if data throws; otherwise the
        // position would stay at 4 and the next putLong would overflow the 8-byte buffer.
        try {
            data(buffer.array(), 4);
        } finally {
            buffer.clear();
        }
        return this;
    }

    @Override
    public final Sink writeLong(long v) {
        buffer.putLong(v);
        try {
            data(buffer.array(), 8);
        } finally {
            buffer.clear();
        }
        return this;
    }

    @Override
    public final Sink writeBytes(byte[] b, int len) {
        // Bounds len against the array length before data sees it.
        Checks.checkPositionIndexes(0, len, b.length);
        data(b, len);
        return this;
    }

    @Override
    public final Sink writeAllBytes(byte[] b) {
        int state = Checks.state;
        Objects.requireNonNull(b);
        data(b, b.length);
        return this;
    }

    @Override
    public final Sink writeByte(byte b) {
        putByte(b);
        return this;
    }
}
