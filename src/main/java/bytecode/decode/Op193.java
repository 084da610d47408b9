/*
 * Passes high and reader straight to Format12x and adds nothing else.
 */
package bytecode.decode;

/**
 * or-long/2addr, format 12x.
 */
public class Op193 extends Format12x {

	public Op193(int high, ShortReader reader) {
		super(high, reader);
	}
}
