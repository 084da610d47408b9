/*
 * Builds div-long/2addr (0xbe) from vA and vB; canThrow lists 0xbe, so isJump is true for it.
 */
package bytecode.decode;

/**
 * div-long/2addr, format 12x, as NumericOps builds it; Op190 is the form the decoder makes.
 */
public class BinaryOpZ extends Format12x {

	public BinaryOpZ(int a, int b) {
		super(0xbe, a, b);
	}

	protected BinaryOpZ(int high, ShortReader reader) {
		super(high, reader);
	}
}
