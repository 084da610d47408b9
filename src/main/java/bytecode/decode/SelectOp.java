/*
 * Dalvik mul-long instruction, made from three register operands or read by a subclass from a
 * reader.
 */
package bytecode.decode;

/**
 * mul-long, format 23x, as ArithmeticRules builds it; Op157 is the form the decoder makes.
 */
public class SelectOp extends Format23x {

	public SelectOp(int a, int b, int c) {
		super(0x9d, a, b, c);
	}

	protected SelectOp(int high, ShortReader reader) {
		super(high, reader);
	}
}
