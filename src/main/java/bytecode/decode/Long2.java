/*
 * Builds and-long/2addr (0xc0): pair vA ANDed with pair vB; offset stays -1.
 */
package bytecode.decode;

/**
 * and-long/2addr, format 12x, as AndNode builds it; Op192 is the form the decoder makes.
 */
public class Long2 extends Format12x {

	public Long2(int a, int b) {
		super(0xc0, a, b);
	}

	protected Long2(int high, ShortReader reader) {
		super(high, reader);
	}
}
