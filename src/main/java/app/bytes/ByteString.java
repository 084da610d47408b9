/*
 * Wraps a byte array so it can be ordered, written to an Encoder.Sink, turned into a source, and
 * printed briefly.
 */
package app.bytes;

/** A sequence of bytes, ordered by unsigned byte value and then by length. */
public final class ByteString implements Comparable<ByteString> {
    public final byte[] data;

    public ByteString(byte[] data) { this.data = data; }

    @Override public int compareTo(ByteString that) {
        int min = Math.min(data.length, that.data.length);
        for (int i = 0; i < min; i++) {
            if (data[i] != that.data[i]) {
                return (data[i] & 0xFF) - (that.data[i] & 0xFF); // compare bytes as unsigned
            }
        }
        // When all shared bytes match, the shorter array sorts first, e.g. {1} against {1,0} gives
        // 1 - 2 = -1.
        return data.length - that.data.length;
    }

    public void writeTo(Encoder.Sink sink) {
        sink.write(data);
    }

    public sources.Source toSource() {
        return new sources.ByteArraySource(data);
    }

    @Override public String toString() {
        if (data.length == 0) return "(0)";
        // Shows only the first byte in hex and the length, e.g. {(byte)0xAB,1,2} prints ab...(3).
        return Integer.toHexString(data[0] & 0xFF) + "...(" + data.length + ")";
    }
}
