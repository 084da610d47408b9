/*
 * Builds with opcode 0xc8 and registers a and b, or decodes through the protected constructor that
 * takes a reader.
 */
package bytecode.decode;

/**
 * mul-float/2addr, format 12x, as ArithmeticRules builds it; Op200 is the form the decoder makes.
 */
public class BinaryIntOp extends Format12x {

	public BinaryIntOp(int a, int b) {
		super(0xc8, a, b);
	}

	protected BinaryIntOp(int high, ShortReader reader) {
		super(high, reader);
	}
}
