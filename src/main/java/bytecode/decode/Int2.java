/*
 * Builds and-int/2addr (0xb5) from vA and vB; offset stays -1 until layout.
 */
package bytecode.decode;

/**
 * and-int/2addr, format 12x, as AndNode builds it; Op181 is the form the decoder makes.
 */
public class Int2 extends Format12x {

	public Int2(int a, int b) {
		super(0xb5, a, b);
	}

	protected Int2(int high, ShortReader reader) {
		super(high, reader);
	}
}
