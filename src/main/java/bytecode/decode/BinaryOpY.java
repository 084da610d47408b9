/*
 * Builds div-int/2addr (0xb3) from vA and vB; canThrow lists 0xb3, so isJump is true for it.
 */
package bytecode.decode;

/**
 * div-int/2addr, format 12x, as NumericOps builds it; Op179 is the form the decoder makes.
 */
public class BinaryOpY extends Format12x {

	public BinaryOpY(int a, int b) {
		super(0xb3, a, b);
	}

	protected BinaryOpY(int high, ShortReader reader) {
		super(high, reader);
	}
}
