/*
 * The public constructor builds from registers a, b with the fixed value 0xbd; subclasses such as
 * Op189 use the protected reader constructor.
 */
package bytecode.decode;

/**
 * mul-long/2addr, format 12x, as ArithmeticRules builds it; Op189 is the form the decoder makes.
 */
public class PairOp extends Format12x {

	public PairOp(int a, int b) {
		super(0xbd, a, b);
	}

	protected PairOp(int high, ShortReader reader) {
		super(high, reader);
	}
}
