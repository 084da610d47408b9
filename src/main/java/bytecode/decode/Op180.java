/*
 * Passes high and reader straight to Format12x and adds nothing else.
 */
package bytecode.decode;

/**
 * rem-int/2addr, format 12x.
 */
public class Op180 extends Format12x {

	public Op180(int high, ShortReader reader) {
		super(high, reader);
	}
}
