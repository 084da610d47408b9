/*
 * Reads and writes integers and floating values as short little-endian byte runs whose length the
 * caller keeps. Unsigned and signed longs keep only their significant low bytes, while floats and
 * doubles keep only the high bytes down to the last nonzero one. The assertion checks never fire,
 * since assertionsOff is set true during class initialisation.
 */
package app.collect;

import app.sorted.ByteSink;
import app.sorted.ByteSource;

public class VarIntCodec {
    private static final boolean assertionsOff;

    public static long readLong(ByteSource source, int count) {
        if(!assertionsOff && count <= 0) {
            throw new AssertionError();
        } else {
            long value = 0L;
            int shift = 0;

            for(int i = 0; i < count; ++i) {
                // Assembles count bytes little-endian with zero extension.
                value |= (long)(source.read() & 255) << shift;
                shift += 8;
            }

            return value;
        }
    }

    public static int writeCompactLong(ByteSink output, long value, int maxLength) {
        // Counts bytes from the top down through the lowest nonzero byte. For the bits of 2.0,
        // 0x4000000000000000, there are 62 trailing zeros, so count is 1, the shift is 56 and the
        // single byte 0x40 is written. Zero also yields one byte.
        int count = (64 - Long.numberOfTrailingZeros(value) - 1) / 8 + 1;
        if(!assertionsOff && (count <= 0 || count > maxLength)) {
            throw new AssertionError();
        } else {
            value >>= 64 - count * 8;

            for(int i = 0; i < count; ++i) {
                output.write((byte)((int)value));
                value >>= 8;
            }

            return count;
        }
    }

    public static int writeFloat(ByteSink output, float value) {
        long bits = (long)Float.floatToIntBits(value) << 32;
        return writeCompactLong(output, bits, 4);
    }

    public static double readDouble(ByteSource source, int count) {
        // Shifts the stored high bytes back into place, undoing the shift in writeCompactLong.
        long bits = readLong(source, count) << (8 - count) * 8;
        return Double.longBitsToDouble(bits);
    }

    public static float readFloat(ByteSource input, int count) {
        int bits = (int)(readLong(input, count) << (4 - count) * 8);
        return Float.intBitsToFloat(bits);
    }

    public static int writeSignedLong(ByteSink output, long value, int maxLength) {
        long canon = value >> 63 ^ value;
        // XOR with the sign folds negatives onto their complement, so -1, 127 and 128 need 1, 1
        // and 2 bytes.
        int requiredBits = 65 - Long.numberOfLeadingZeros(canon) + 8 - 1;
        int count = Math.max(requiredBits / 8, 1);
        if(!assertionsOff && (count <= 0 || count > maxLength)) {
            throw new AssertionError();
        } else {
            for(int i = 0; i < count; ++i) {
                output.write((byte)((int)value));
                value >>= 8;
            }

            return count;
        }
    }

    public static int writeDouble(ByteSink output, double value) {
        long bits = Double.doubleToLongBits(value);
        return writeCompactLong(output, bits, 8);
    }

    public static long readLongTail(ByteSource source, int count) {
        if(!assertionsOff && count <= 0) {
            throw new AssertionError();
        } else {
            long value = 0L;
            int shift = 0;

            for(int i = 1; i < count; ++i) {
                value |= (long)(source.read() & 255) << shift;
                shift += 8;
            }

            // The last byte is not masked with 255, so any sign bits that read() returns extend
            // into the upper bits.
            value |= (long)source.read() << shift;
            return value;
        }
    }

    public static int writeUnsignedLong(ByteSink output, long value, int maxLength) {
        // Zero still gives one byte; 255 needs 1 and 256 needs 2.
        int requiredBits = 64 - Long.numberOfLeadingZeros(value) + 8 - 1;
        int count = Math.max(requiredBits / 8, 1);
        if(!assertionsOff && (count <= 0 || count > maxLength)) {
            throw new AssertionError();
        } else {
            for(int i = 0; i < count; ++i) {
                output.write((byte)((int)value));
                value >>= 8;
            }

            return count;
        }
    }

    static {
        assertionsOff = true;
    }
}
