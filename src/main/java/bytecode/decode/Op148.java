/*
 * Passes high and reader straight to Format23x and adds nothing else.
 */
package bytecode.decode;

/**
 * rem-int, format 23x.
 */
public class Op148 extends Format23x {

	public Op148(int high, ShortReader reader) {
		super(high, reader);
	}
}
