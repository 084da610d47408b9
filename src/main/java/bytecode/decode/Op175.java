/*
 * Passes high and reader straight to Format23x and adds nothing else.
 */
package bytecode.decode;

/**
 * rem-double, format 23x.
 */
public class Op175 extends Format23x {

	public Op175(int high, ShortReader reader) {
		super(high, reader);
	}
}
