/*
 * A hash context that keeps the given byte array itself, not a copy.
 */
package app.collect;

/** A hash value held as its bytes. */
public final class BytesHashContext extends HashContext {
    public final byte[] bytes;

    public BytesHashContext(byte[] bytes) {
        this.bytes = bytes;
    }
}
