/*
 * Passes high and reader straight to Format23x and adds nothing else.
 */
package bytecode.decode;

/**
 * sub-float, format 23x.
 */
public class Op167 extends Format23x {

	public Op167(int high, ShortReader reader) {
		super(high, reader);
	}
}
