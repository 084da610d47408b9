package app.resources.pool;

import android.util.SparseArray;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.Arrays;

/**
 * An object holding string entries. This class is responsible for both
 * {@code ResStringPool_header} and the string data.
 */
public class StringPool {

    public final CharsetDecoder utf16Decoder = Charset.forName("UTF-16LE").newDecoder();
    public final CharsetDecoder utf8Decoder = Charset.forName("UTF-8").newDecoder();

    public SparseArray<String> cache = new SparseArray<>();

    public boolean initialized = false;
    /**
     * Whether the strings are UTF-8 encoded.
     */
    public boolean utf8;

    public int[] offsets;
    public int[] cachedIndices;
    public byte[] data;
    public int[] styles;

    public int[] styleOffsets;

    /**
     * Reads the entire string pool and return its result reference
     */
    public static StringPool readPool(final BinaryReader in) throws IOException {
        // Leading ints that are zero, or lower than the marker, are skipped until the marker is
        // read.
        expectValue(in, 0x1C0001, 0x0);
        final int headerSize = in.readInt();
        final int stringCount = in.readInt();
        final int styleIdxCount = in.readInt();
        final int flags = in.readInt();
        final int stringPoolOffset = in.readInt();
        final int stylePoolOffset = in.readInt();

        if (stringCount < 0 || styleIdxCount < 0
                || ((long) stringCount + (long) styleIdxCount) * 4L > (headerSize & 0xFFFFFFFFL)) {
            throw new IOException(String.format("Invalid string pool counts: %d, %d", stringCount, styleIdxCount));
        }
        // Both offsets must fall within headerSize, so the sizes derived below stay at or below
        // it.
        if (stringPoolOffset < 0 || stringPoolOffset > headerSize
                || stylePoolOffset < 0 || stylePoolOffset > headerSize) {
            throw new IOException(String.format("Invalid string pool offsets: 0x%08x, 0x%08x", stringPoolOffset, stylePoolOffset));
        }

        StringPool resValue = new StringPool();
        // Bit 8 of the flags selects UTF-8; otherwise entries are decoded as UTF-16LE.
        resValue.utf8 = (flags & (1 << 8)) != 0;
        resValue.offsets = in.readIntArray(stringCount);
        resValue.cachedIndices = new int[stringCount];
        Arrays.fill(resValue.cachedIndices, -1);

        // Style pool
        if (styleIdxCount != 0)
            resValue.styleOffsets = in.readIntArray(styleIdxCount);
        // String data ends where the style pool begins, or at headerSize if there is none. For
        // example, with headerSize 200, stringPoolOffset 40 and stylePoolOffset 0, the data is 160
        // bytes.
        final int stringDataSize = (stylePoolOffset == 0 ? headerSize : stylePoolOffset) - stringPoolOffset;
        if (stringDataSize < 0) {
            throw new IOException(String.format("Invalid string data size: %d", stringDataSize));
        }
        resValue.data = new byte[stringDataSize];
        // readFully stops quietly at the end of the stream, so a short input leaves zero bytes at
        // the tail.
        in.readFully(resValue.data);

        // Style array
        if (stylePoolOffset != 0) {
            final int styleDataSize = headerSize - stylePoolOffset;
            if (styleDataSize < 0) {
                throw new IOException(String.format("Invalid style data size: %d", styleDataSize));
            }
            // For example, a styleDataSize of 10 reads 2 ints, and the loop below then consumes 2
            // more bytes.
            resValue.styles = in.readIntArray(styleDataSize / 4);
            // Consume the bytes left over after the whole ints
            for (int i = styleDataSize % 4; i > 0; i--) {
                in.readByte();
            }
        }
        return resValue;
    }

    /**
     * Get the concrete string located at specific index.
     *
     * @param idx index to lookup
     * @return {@code String} if index is valid; {@code null} otherwise
     */
    public String getString(int idx) {
        // A cached entry is returned before any bounds check.
        final String cached = cache.get(idx);
        if (cached != null) return cached;

        if (idx < 0 || offsets == null || idx >= offsets.length) {
            return null;
        }
        int offset = offsets[idx];
        if (data == null || offset < 0 || offset >= data.length) {
            return null;
        }
        // The string data starts with its length.
        boolean utf8 = this.utf8;
        int[] outLength;
        int strLength;
        try {
            if (utf8) {
                outLength = readUtf8Length(data, offset);
                // readUtf8Length returns an absolute position, while readUtf16Length returns only
                // the size of the length field, hence = here and += below.
                offset = outLength[0];
                strLength = outLength[1];
            } else {
                outLength = readUtf16Length(data, offset);
                offset += outLength[0];
                strLength = outLength[1];
            }
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
        return decode2(offset, strLength);
    }

    /**
     * @return string or {@code null} if unsupported
     */
    public final String decode2(final int offset, final int strLength) {
        try {
            // Both decoders are shared instance fields, so one pool must not decode on several
            // threads at once. A strLength beyond data, or malformed bytes, gives null.
            return ((utf8 ? utf8Decoder : utf16Decoder).decode(ByteBuffer.wrap(data, offset, strLength))).toString();
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * Get the index of the string body provided.
     *
     * @param str string to lookup
     * @return index of the string
     */
    public int indexOf(final String str) {
        if (str == null) return -1;

        // UTF-8 entries are decoded and compared whole; UTF-16 entries are compared unit by unit
        // after their length field. Both offsets and data must be non-null.
        for (int i = 0, size = offsets.length; i != size; i++) {
            int position = offsets[i];
            if (utf8) {
                if (str.equals(getString(i))) return i;
                continue;
            }
            if (position < 0 || position > data.length - 2) continue;
            int[] outLength;
            try {
                outLength = readUtf16Length(data, position);
            } catch (IndexOutOfBoundsException e) {
                continue;
            }
            int len = outLength[1] / 2;
            int k;
            // The check is done in long arithmetic so that the length field plus len two-byte
            // chars cannot overflow while checking they fit in data.
            if (len == str.length() && (long) position + outLength[0] + 2L * len <= data.length) {
                position += outLength[0] - 2;
                for (k = 0; k != len; k++) {
                    // position starts two bytes before the first char, so it is advanced before
                    // each char is read.
                    position += 2;
                    char c = (char) readUInt16(data, position);
                    if (str.charAt(k) != c)
                        break;
                }

                if (k == len)
                    return i;
            }
        }

        return -1;
    }

    /**
     * @return the position of the string data and its length in bytes
     */
    public static final int[] readUtf8Length(final byte[] src, int arrayOffset) {
        int offset, length;
        // UTF-8 entries begin with a char count of 1 or 2 bytes, which is skipped. A byte length
        // of the same form follows.
        if ((src[arrayOffset] & 0x80) != 0)
            offset = 2;
        else offset = 1;

        // The byte is signed, but testing 0x80 still works, and masking with 0x7F drops the sign.
        // For example, 0x81 0x02 gives a length of 258.
        length = src[arrayOffset + offset++]; // length in bytes
        if ((length & 0x80) != 0) {
            length = ((length & 0x7F) << 8) + (src[arrayOffset + offset++] & 0xFF);
        }
        return new int[]{arrayOffset + offset, length};
    }

    /**
     * @return the size of the length field and the string length in bytes
     */
    public static final int[] readUtf16Length(final byte[] src, final int base) {
        int offset = 2;
        // This is a little-endian count of UTF-16 units. If the high bit is set, a second word
        // holds the low 16 bits. The count is doubled to bytes, so 0x0003 gives 6 bytes and a
        // field size of 2.
        int len = ((src[base + 1] & 0xFF) << 8) | (src[base] & 0xFF);
        if ((len & 0x8000) != 0) {
            len = ((len & 0x7FFF) << 16) + (((src[base + 3] & 0xFF) << 8) + (src[base + 2] & 0xFF));
            len *= 2;
            offset = 4;
        } else
            len *= 2;
        return new int[]{offset, len};
    }

    public static final int readUInt16(byte[] src, int offset) {
        return ((src[offset + 1] & 0xFF) << 8) | (src[offset] & 0xFF);
    }

    /**
     * Reads ints from {@code in}, skipping any that equal {@code expected2}
     * or are below {@code expected1}. The first other value has to be
     * {@code expected1}, else an {@code IOException} will be thrown.
     *
     * @param in the {@link BinaryReader}
     * @param expected1 expected value
     * @param expected2 value to skip
     * @throws IOException if the value read from {@code in} is not expected
     */
    public static void expectValue(BinaryReader in, int expected1, int expected2) throws IOException {
        int actual = in.readInt();
        // Negative ints count as below expected1 and are skipped, so only a larger value throws.
        // Each skipped int adds one level of recursion.
        if (actual == expected2 || actual < expected1) {
            expectValue(in, expected1, -1);
        } else if (actual != expected1) {
            throw new IOException(String.format("Expected: 0x%08x, actual: 0x%08x", expected1, actual));
        }
    }
}
