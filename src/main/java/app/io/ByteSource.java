/*
 * Wraps a byte array for writing. The array itself is kept, not a copy, so later changes to it
 * show through.
 */
package app.io;

/** The bytes of a file to write. */
public final class ByteSource {
    public final byte[] bytes;

    private ByteSource(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteSource of(byte[] bytes) {
        return new ByteSource(bytes);
    }
}
