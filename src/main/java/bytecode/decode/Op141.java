/*
 * Passes high and reader straight to Format12x and adds nothing else.
 */
package bytecode.decode;

/**
 * int-to-byte, format 12x.
 */
public class Op141 extends Format12x {

	public Op141(int high, ShortReader reader) {
		super(high, reader);
	}
}
