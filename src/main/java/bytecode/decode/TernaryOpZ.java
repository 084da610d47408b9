/*
 * Dalvik div-long instruction, made from three register operands or read by a subclass from a
 * reader.
 */
package bytecode.decode;

/**
 * div-long, format 23x, as NumericOps builds it; Op158 is the form the decoder makes.
 */
public class TernaryOpZ extends Format23x {

	public TernaryOpZ(int a, int b, int c) {
		super(0x9e, a, b, c);
	}

	protected TernaryOpZ(int high, ShortReader reader) {
		super(high, reader);
	}
}
