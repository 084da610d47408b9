/*
 * Appends bytes at the end of an array that grows as needed; only the first length bytes of array
 * are written data.
 */
package app.collect;

import java.util.Arrays;

/**
 * A growing byte array that class-file parts are written into, big-endian.
 */
public final class ByteVector {
    public byte[] array = new byte[64];
    public int length;

    public ByteVector writeByte(int value) {
        grow(1);
        array[length++] = (byte) value;
        return this;
    }

    public ByteVector writeShort(int value) {
        // High byte first: writeShort(0x1234) appends 0x12 and then 0x34, because writeByte keeps
        // only the low eight bits.
        return writeByte(value >>> 8).writeByte(value);
    }

    public ByteVector writeInt(int value) {
        return writeShort(value >>> 16).writeShort(value);
    }

    public ByteVector writeBytes(byte[] bytes, int offset, int count) {
        grow(count);
        System.arraycopy(bytes, offset, array, length, count);
        length += count;
        return this;
    }

    private void grow(int count) {
        if (length + count > array.length) {
            // Doubles the array, or grows to exactly what is needed if that is more: with 60 of 64
            // bytes used, adding 200 gives a capacity of max(128, 260) = 260.
            array = Arrays.copyOf(array, Math.max(2 * array.length, length + count));
        }
    }
}
