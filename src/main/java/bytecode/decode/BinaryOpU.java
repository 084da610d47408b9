/*
 * Builds div-double/2addr (0xce) from vA and vB, leaving offset -1; canThrow is false for 0xce.
 */
package bytecode.decode;

/**
 * div-double/2addr, format 12x, as NumericOps builds it; Op206 is the form the decoder makes.
 */
public class BinaryOpU extends Format12x {

	public BinaryOpU(int a, int b) {
		super(0xce, a, b);
	}

	protected BinaryOpU(int high, ShortReader reader) {
		super(high, reader);
	}
}
