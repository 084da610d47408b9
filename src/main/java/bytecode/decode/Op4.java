/*
 * Passes high and reader straight to Format12x and adds nothing else.
 */
package bytecode.decode;

/**
 * move-wide, format 12x.
 */
public class Op4 extends Format12x {

	public Op4(int high, ShortReader reader) {
		super(high, reader);
	}
}
