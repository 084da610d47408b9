/*
 * Builds mul-int/lit8 (0xda): vAA gets vBB times the 8-bit literal c; offset stays -1.
 */
package bytecode.decode;

/**
 * mul-int/lit8, format 22b, as ArithmeticRules builds it; Op218 is the form the decoder makes.
 */
public class IntSelectOp extends Format22b {

	public IntSelectOp(int a, int b, int c) {
		super(0xda, a, b, c);
	}

	protected IntSelectOp(int high, ShortReader reader) {
		super(high, reader);
	}
}
