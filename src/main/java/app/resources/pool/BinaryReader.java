package app.resources.pool;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * position counts the bytes consumed since the last setSource.
 */
public final class BinaryReader {

    public InputStream input;

    /**
     * Whether the binary stream has to be read as big endian
     */
    public boolean bigEndian;

    public int position;

    public BinaryReader(final InputStream input, final boolean bigEndian) {
        setSource(input, bigEndian);
    }

    public final void skipBytes(final int amount) throws IOException {
        if (amount <= 0) return;
        // A skip that makes no progress is checked with a single read. End of stream throws, but
        // position has already advanced by the bytes actually skipped.
        int remaining = amount;
        while (remaining > 0) {
            long skipped = this.input.skip(remaining);
            if (skipped <= 0) {
                if (this.input.read() == -1) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            position += skipped;
            remaining -= skipped;
        }
    }

    public void readFully(final byte[] output) throws IOException {
        int pos = 0, len = output.length;
        while (pos < len) {
            int read = input.read(output, pos + 0, len - pos);
            // End of stream ends the loop without an error, unlike readUnsigned, which throws.
            if (read == -1) break;
            else if (read > 0) {
                position += read;
                pos += read;
            }
        }
    }

    public final void close() {
        if(this.input == null) return;
        try {
            this.input.close();
        } catch (IOException ignored) {
        }
        // After close, input is null, so any further read throws NullPointerException, while a
        // second close returns early.
        setSource(null, false);
    }

    /**
     * Read an unsigned value with specified length.
     *
     * @param bytes expected to read bytes
     * @return corresponding int representation
     */
    public final int readUnsigned(final int bytes) throws IOException {
        // A value of 0 for bytes returns 0 without reading anything.
        if (bytes < 0 || bytes > 4)
            throw new IllegalArgumentException();

        int result = 0;
        if (this.bigEndian) {
            for (int i = (bytes - 1) * 8; i >= 0; i -= 8) {
                final int r = this.input.read();
                if (r == -1)
                    throw new EOFException();
                ++position;
                // With bytes 0x12 0x34 and bytes=2, this gives 0x1234 big-endian or 0x3412
                // little-endian. With 4 bytes, a top byte of 0x80 or more makes the result
                // negative.
                result |= r << i;
            }
        } else for (int i = 0, nbits = bytes * 8; i != nbits; i += 8) {
            final int r = this.input.read();
            if (r == -1)
                throw new EOFException();
            ++position;
            result |= r << i;
        }
        return result;
    }


    /**
     * @param bigEndian whether the binary stream has to be read as big endian
     * @param input     the input stream
     */
    public final void setSource(InputStream input, boolean bigEndian) {
        this.input = input;
        this.bigEndian = bigEndian;
        this.position = 0;
    }

    /**
     * Read multiple integers with argument {@code len}
     *
     * @param len the range to read
     * @return the int array
     * @see #readInt()
     */
    public final int[] readIntArray(final int len) throws IOException {
        // A negative len throws NegativeArraySizeException before anything is read.
        final int[] out = new int[len];
        fillIntArray(out, 0, len);
        return out;
    }

    /**
     * Reads the next {@code int} from this input stream
     *
     * @return the result
     */
    public final int readInt() throws IOException {
        return readUnsigned(4);
    }

    public final void fillIntArray(final int[] out, final int begin, int len) throws IOException {
        // out must have room for begin+len values, and any read failure leaves the array partly
        // filled.
        for (int i = begin; --len >= 0; i++)
            out[i] = readInt();
    }

    /**
     * Skip the next 4 bytes from stream
     */
    public final void skipInt() throws IOException {
        skipBytes(4);
    }

    /**
     * Reads the next unsigned byte as underlying type
     */
    public final int readByte() throws IOException {
        return readUnsigned(1);
    }
}
