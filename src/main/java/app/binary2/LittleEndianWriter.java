/*
 * Writes little-endian ints and byte ranges to a RandomAccessFile, and can patch an earlier int
 * without moving the write position.
 */
package app.binary2;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Writes little-endian values to a file, and lets an int written earlier be patched.
 */
public class LittleEndianWriter {

	public final RandomAccessFile file;

	public LittleEndianWriter(RandomAccessFile file) {
		this.file = file;
	}

	public void writeInt(int value) throws IOException {
		file.write(bytesOf(value));
	}

	public void writeRange(byte[] buffer, int offset, int len) throws IOException {
		file.write(buffer, offset, len);
	}

	/**
	 * Overwrites the four bytes at position with value; the write position stays where it was.
	 */
	public void writeIntAt(int position, int value) throws IOException {
		// Saves the pointer so that sequential writes carry on after the patch.
		long current = file.getFilePointer();
		file.seek(position);
		file.write(bytesOf(value));
		file.seek(current);
	}

	/**
	 * @return the number of bytes from the start of the file to the write position
	 */
	public int getPosition() throws IOException {
		// The file pointer is where the next write lands.
		return (int) file.getFilePointer();
	}

	public void close() throws IOException {
		file.close();
	}

	static byte[] bytesOf(int value) {
		// Low byte first. For example, 0x12345678 gives 78 56 34 12.
		return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
	}
}
