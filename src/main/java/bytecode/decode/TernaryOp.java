/*
 * Dalvik mul-int/lit16 instruction with two registers and a 16-bit literal, built directly or read
 * by a subclass.
 */
package bytecode.decode;

/**
 * mul-int/lit16, format 22s, as ArithmeticRules builds it; InvalidMessageException is the form the decoder makes.
 */
public class TernaryOp extends Format22s {

	public TernaryOp(int a, int b, int c) {
		super(0xd2, a, b, c);
	}

	protected TernaryOp(int high, ShortReader reader) {
		super(high, reader);
	}
}
