/*
 * Dalvik div-float instruction, made from three register operands or read by a subclass from a
 * reader.
 */
package bytecode.decode;

/**
 * div-float, format 23x, as NumericOps builds it; Op169 is the form the decoder makes.
 */
public class TernaryOpV extends Format23x {

	public TernaryOpV(int a, int b, int c) {
		super(0xa9, a, b, c);
	}

	protected TernaryOpV(int high, ShortReader reader) {
		super(high, reader);
	}
}
