/*
 * Passes high and reader straight to Format23x and adds nothing else.
 */
package bytecode.decode;

/**
 * cmpl-float, format 23x.
 */
public class Op45 extends Format23x {

	public Op45(int high, ShortReader reader) {
		super(high, reader);
	}
}
