/*
 * Defines the Sink that receives each chunk of bytes as it is written.
 */
package app.bytes;

/**
 * Writing values as bytes: a Sink takes the bytes.
 */
public final class Encoder {

	/** Takes bytes as they are written. */
	public interface Sink {
		void write(byte[] bytes);
	}
}
