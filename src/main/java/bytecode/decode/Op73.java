/*
 * Passes high and reader straight to Format23x and adds nothing else.
 */
package bytecode.decode;

/**
 * aget-char, format 23x.
 */
public class Op73 extends Format23x {

	public Op73(int high, ShortReader reader) {
		super(high, reader);
	}
}
