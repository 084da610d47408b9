/*
 * Builds and-int/lit8 (0xdd): vAA gets vBB masked by literal c; offset stays -1.
 */
package bytecode.decode;

/**
 * and-int/lit8, format 22b, as AndNode builds it; Op221 is the form the decoder makes.
 */
public class IntShift extends Format22b {

	public IntShift(int a, int b, int c) {
		super(0xdd, a, b, c);
	}

	protected IntShift(int high, ShortReader reader) {
		super(high, reader);
	}
}
