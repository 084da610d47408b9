/*
 * Builds mul-int (0x92) over vAA, vBB, vCC; canThrow is false for it, unlike div-int.
 */
package bytecode.decode;

/**
 * mul-int, format 23x, as ArithmeticRules builds it; Op146 is the form the decoder makes.
 */
public class IntTernary extends Format23x {

	public IntTernary(int a, int b, int c) {
		super(0x92, a, b, c);
	}

	protected IntTernary(int high, ShortReader reader) {
		super(high, reader);
	}
}
