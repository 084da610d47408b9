/*
 * Holds one pooled string both as text and as encoded bytes, converting lazily in either
 * direction. encode builds the bytes from s, and decode rebuilds s from the bytes.
 * getEncodedLength and compareTo trigger these conversions when their side is missing.
 */
package app.binary;

import app.binary2.StringPool;

public class PoolString {
    public int ordinal;
    public String s;
    public byte[] encoded;
    public int encodedStart;
    public int encodedLength;

    public PoolString(int ordinal, String s, byte[] encoded, int encodedStart, int encodedLength) {
        this.ordinal = ordinal;
        this.s = s;
        this.encoded = encoded;
        this.encodedStart = encodedStart;
        this.encodedLength = encodedLength;
    }

    public PoolString(int ordinal, String s) {
        this.ordinal = ordinal;
        this.s = s;
    }

    /**
     * A null array or a non-positive length forces a fresh encode of s, so s must be set.
     */
    public int getEncodedLength() {
        if (encoded == null || encodedLength <= 0) {
            encode();
        }
        return encodedLength;
    }

    // Layout: length prefix, string bytes, then a zero terminator
    public final void encode() {
        final byte[] lengthBytes = StringPool.encodeLength(s.length());
        final byte[] stringBytes = ModifiedUtf8.encode(s);
        // The extra final byte stays zero from array creation and forms the terminator.
        encoded = new byte[lengthBytes.length + stringBytes.length + 1];
        System.arraycopy(lengthBytes, 0, encoded, 0, lengthBytes.length);
        System.arraycopy(stringBytes, 0, encoded, lengthBytes.length, stringBytes.length);
        encodedStart = 0;
        encodedLength = encoded.length;
    }

    public int compareTo(PoolString other) {
        if (s == null) decode();
        if (other.s == null) other.decode();
        return s.compareTo(other.s);
    }

    public void setValue(String s) {
        this.s = s;
        encode();
    }

    /**
     * Expects encoded to be set, through encode or the full constructor; returns the number of
     * bytes copied.
     */
    public int writeTo(byte[] data, int offset) {
        System.arraycopy(encoded, encodedStart, data, offset, encodedLength);
        return encodedLength;
    }

    public void decode() {
        int[] bytesUsed = new int[1];
        InvalidMessageException imex = new InvalidMessageException(encoded, encodedStart);
        int length = 0;
        try {
            // If the length read fails, the stack trace is printed and length stays 0.
            length = imex.readInt();
        } catch (IndexException e) {
            e.printStackTrace();
        }
        s = ModifiedUtf8.decode(encoded, imex.offset(), length, bytesUsed);
    }
}
