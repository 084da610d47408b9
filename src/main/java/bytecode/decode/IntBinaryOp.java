/*
 * Builds mul-double/2addr (0xcd) from vA and vB; ClassLike reaches the reader constructor for
 * decoding.
 */
package bytecode.decode;

/**
 * mul-double/2addr, format 12x, as ArithmeticRules builds it; ClassLike is the form the decoder makes.
 */
public class IntBinaryOp extends Format12x {

	public IntBinaryOp(int a, int b) {
		super(0xcd, a, b);
	}

	protected IntBinaryOp(int high, ShortReader reader) {
		super(high, reader);
	}
}
