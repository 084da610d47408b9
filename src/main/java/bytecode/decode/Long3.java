/*
 * Builds and-long (0xa0): pair vAA gets pair vBB AND pair vCC; offset stays -1.
 */
package bytecode.decode;

/**
 * and-long, format 23x, as AndNode builds it; Op160 is the form the decoder makes.
 */
public class Long3 extends Format23x {

	public Long3(int a, int b, int c) {
		super(0xa0, a, b, c);
	}

	protected Long3(int high, ShortReader reader) {
		super(high, reader);
	}
}
