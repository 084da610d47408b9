/*
 * Decodes unsigned LEB128 from a byte array, with a cursor that moves forward as values are read.
 */
package app.binary;

/**
 * Reads unsigned LEB128 numbers from a byte array, from a given offset on.
 */
public class InvalidMessageException {
    public final byte[] data;
    /**
     * Moves past each byte read, so consecutive calls read consecutive values.
     */
    public int offset;

    public InvalidMessageException(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }

    /**
     * Seven bits a byte, low bits first, at most five bytes; the top bit of a byte says that
     * another one follows.
     */
    public int readInt() throws IndexException {
        int result = 0;
        // shift takes the values 0, 7, 14, 21 and 28, so five bytes at most. For example, E5 8E 26
        // gives 0x65 + (0x0E << 7) + (0x26 << 14) = 624485.
        for (int shift = 0; shift < 35; shift += 7) {
            if (offset >= data.length) {
                throw new IndexException("ULEB128 runs past the end at offset 0x%x", offset);
            }
            // The byte is sign-extended, but the masks below use only its low eight bits.
            int b = data[offset++];
            result |= (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        // Reached only when five bytes all have their continuation bit set.
        throw new IndexException("ULEB128 longer than five bytes before offset 0x%x", offset);
    }

    public int offset() {
        return offset;
    }
}
