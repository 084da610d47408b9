/*
 * Builds and-int/lit16 (0xd5) from vA, vB and signed 16-bit literal c; offset stays -1.
 */
package bytecode.decode;

/**
 * and-int/lit16, format 22s, as AndNode builds it; Op213 is the form the decoder makes.
 */
public class LongShift extends Format22s {

	public LongShift(int a, int b, int c) {
		super(0xd5, a, b, c);
	}

	protected LongShift(int high, ShortReader reader) {
		super(high, reader);
	}
}
