/*
 * Passes high and reader straight to TernaryOpY and adds nothing else.
 */
package bytecode.decode;

/**
 * div-int/lit8, format 22b.
 */
public class Op219 extends TernaryOpY {

	public Op219(int high, ShortReader reader) {
		super(high, reader);
	}
}
