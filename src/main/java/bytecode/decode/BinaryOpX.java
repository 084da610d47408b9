/*
 * Builds div-float/2addr (0xc9) from vA and vB; unlike integer division, canThrow reports it
 * cannot throw.
 */
package bytecode.decode;

/**
 * div-float/2addr, format 12x, as NumericOps builds it; Op201 is the form the decoder makes.
 */
public class BinaryOpX extends Format12x {

	public BinaryOpX(int a, int b) {
		super(0xc9, a, b);
	}

	protected BinaryOpX(int high, ShortReader reader) {
		super(high, reader);
	}
}
