/*
 * Passes high and reader straight to Format12x and adds nothing else.
 */
package bytecode.decode;

/**
 * add-long/2addr, format 12x.
 */
public class Op187 extends Format12x {

	public Op187(int high, ShortReader reader) {
		super(high, reader);
	}
}
