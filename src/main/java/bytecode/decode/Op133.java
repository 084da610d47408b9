/*
 * Decoded long-to-float: converts pair vB to a float in vA.
 */
package bytecode.decode;

/**
 * long-to-float, format 12x.
 */
public class Op133 extends Format12x {

	public Op133(int high, ShortReader reader) {
		super(high, reader);
	}
}
