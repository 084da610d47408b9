/*
 * Builds mul-int/2addr (0xb2); unlike div-int/2addr, canThrow reports no exception for it.
 */
package bytecode.decode;

/**
 * mul-int/2addr, format 12x, as ArithmeticRules builds it; Op178 is the form the decoder makes.
 */
public class IntPair extends Format12x {

	public IntPair(int a, int b) {
		super(0xb2, a, b);
	}

	protected IntPair(int high, ShortReader reader) {
		super(high, reader);
	}
}
