/*
 * Passes high and reader straight to Format11x and adds nothing else.
 */
package bytecode.decode;

/**
 * return-wide, format 11x.
 */
public class Op16 extends Format11x {

	public Op16(int high, ShortReader reader) {
		super(high, reader);
	}
}
