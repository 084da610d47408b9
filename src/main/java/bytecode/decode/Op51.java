/*
 * Passes high and reader straight to Format22t and adds nothing else.
 */
package bytecode.decode;

/**
 * if-ne, format 22t.
 */
public class Op51 extends Format22t {

	public Op51(int high, ShortReader reader) {
		super(high, reader);
	}
}
