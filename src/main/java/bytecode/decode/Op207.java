/*
 * Passes high and reader straight to Format12x and adds nothing else.
 */
package bytecode.decode;

/**
 * rem-double/2addr, format 12x.
 */
public class Op207 extends Format12x {

	public Op207(int high, ShortReader reader) {
		super(high, reader);
	}
}
