/*
 * Dalvik mul-double instruction, made from three register operands or read by a subclass from a
 * reader.
 */
package bytecode.decode;

/**
 * mul-double, format 23x, as ArithmeticRules builds it; Op173 is the form the decoder makes.
 */
public class SwappedOp extends Format23x {

	public SwappedOp(int a, int b, int c) {
		super(0xad, a, b, c);
	}

	protected SwappedOp(int high, ShortReader reader) {
		super(high, reader);
	}
}
