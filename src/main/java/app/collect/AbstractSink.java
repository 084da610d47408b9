/*
 * Reduces whole arrays, booleans and strings to the byte writes that a hasher implements, so a
 * subclass handles only raw bytes.
 */
package app.collect;

import java.nio.charset.Charset;

/** Base of the hashers: whole arrays, booleans and strings go through the byte writes. */
public abstract class AbstractSink implements Sink {
    @Override
    public Sink writeAllBytes(byte[] b) {
        return writeBytes(b, b.length);
    }

    @Override
    public Sink writeBoolean(boolean v) {
        return writeByte(v ? (byte) 1 : (byte) 0);
    }

    @Override
    public Sink writeString(CharSequence s, Charset charset) {
        // Only the encoded bytes go in, with no length, so writing "ab" then "c" feeds the same
        // bytes as "a" then "bc".
        return writeAllBytes(s.toString().getBytes(charset));
    }

    /** Ends the input and returns its hash; the hasher must not be used afterwards. */
    public abstract HashContext finish();
}
