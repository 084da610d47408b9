/*
 * Dalvik div-int/lit8 instruction with two registers and an 8-bit literal, built directly or read
 * by a subclass.
 */
package bytecode.decode;

/**
 * div-int/lit8, format 22b, as NumericOps builds it; Op219 is the form the decoder makes.
 */
public class TernaryOpY extends Format22b {

	public TernaryOpY(int a, int b, int c) {
		super(0xdb, a, b, c);
	}

	protected TernaryOpY(int high, ShortReader reader) {
		super(high, reader);
	}
}
