/*
 * Reads little-endian ints and raw byte ranges from an InputStream it wraps.
 */
package app.binary2;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads little-endian values from a stream.
 */
public class BinaryReader {

	public final InputStream input;

	public BinaryReader(InputStream input) {
		this.input = input;
	}

	/**
	 * Reads the next four bytes as a little-endian int.
	 *
	 * @throws EOFException if the stream ends first
	 */
	public int readInt() throws IOException {
		int result = 0;
		// Low byte first. For example, 01 02 00 00 reads as 0x0201 = 513.
		for (int shift = 0; shift < 32; shift += 8) {
			int b = input.read();
			// A stream that ends partway through throws rather than returning a partial value.
			if (b == -1) throw new EOFException();
			result |= b << shift;
		}
		return result;
	}

	/**
	 * Reads up to len bytes, as {@link InputStream#read(byte[], int, int)}.
	 *
	 * @return the number of bytes read, or -1 at the end of the stream
	 */
	public int read(byte[] buffer, int offset, int len) throws IOException {
		// May read fewer than len bytes, so callers must loop until they have what they need.
		return input.read(buffer, offset, len);
	}
}
