/*
 * Passes high and reader straight to Format23x and adds nothing else.
 */
package bytecode.decode;

/**
 * aget-wide, format 23x.
 */
public class Op69 extends Format23x {

	public Op69(int high, ShortReader reader) {
		super(high, reader);
	}
}
