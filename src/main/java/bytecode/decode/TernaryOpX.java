/*
 * Dalvik div-int/lit16 instruction with two registers and a 16-bit literal, built directly or read
 * by a subclass.
 */
package bytecode.decode;

/**
 * div-int/lit16, format 22s, as NumericOps builds it; Op211 is the form the decoder makes.
 */
public class TernaryOpX extends Format22s {

	public TernaryOpX(int a, int b, int c) {
		super(0xd3, a, b, c);
	}

	protected TernaryOpX(int high, ShortReader reader) {
		super(high, reader);
	}
}
