/*
 * Groups a byte array reference with a start offset and a length; the constructor stores all three
 * without any checks.
 */
package app.binary;

public class ByteSlice {
    public byte[] bytes;
    public int offset;
    public int length;

    public ByteSlice() {
    }

    public ByteSlice(byte[] bytes, int offset, int length) {
        this.bytes = bytes;
        this.offset = offset;
        this.length = length;
    }
}
