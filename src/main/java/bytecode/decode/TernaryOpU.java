/*
 * Dalvik div-double instruction with three register operands, built directly from them or read by
 * a subclass from a reader.
 */
package bytecode.decode;

/**
 * div-double, format 23x, as NumericOps builds it; FrameFilter is the form the decoder makes.
 */
public class TernaryOpU extends Format23x {

	public TernaryOpU(int a, int b, int c) {
		super(0xae, a, b, c);
	}

	protected TernaryOpU(int high, ShortReader reader) {
		super(high, reader);
	}
}
