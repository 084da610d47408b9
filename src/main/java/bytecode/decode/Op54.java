/*
 * Passes high and reader straight to Format22t and adds nothing else.
 */
package bytecode.decode;

/**
 * if-gt, format 22t.
 */
public class Op54 extends Format22t {

	public Op54(int high, ShortReader reader) {
		super(high, reader);
	}
}
