/*
 * Dalvik mul-float instruction, made from three register operands or read by a subclass from a
 * reader.
 */
package bytecode.decode;

/**
 * mul-float, format 23x, as ArithmeticRules builds it; Op168 is the form the decoder makes.
 */
public class RangeOp extends Format23x {

	public RangeOp(int a, int b, int c) {
		super(0xa8, a, b, c);
	}

	protected RangeOp(int high, ShortReader reader) {
		super(high, reader);
	}
}
