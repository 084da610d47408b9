/*
 * Decoded long-to-double: converts pair vB to a double in pair vA.
 */
package bytecode.decode;

/**
 * long-to-double, format 12x.
 */
public class Op134 extends Format12x {

	public Op134(int high, ShortReader reader) {
		super(high, reader);
	}
}
