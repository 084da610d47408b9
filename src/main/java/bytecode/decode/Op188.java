/*
 * Passes high and reader straight to Format12x and adds nothing else.
 */
package bytecode.decode;

/**
 * sub-long/2addr, format 12x.
 */
public class Op188 extends Format12x {

	public Op188(int high, ShortReader reader) {
		super(high, reader);
	}
}
