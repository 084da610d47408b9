/*
 * Passes high and reader straight to Format21t and adds nothing else.
 */
package bytecode.decode;

/**
 * if-gtz, format 21t.
 */
public class Op60 extends Format21t {

	public Op60(int high, ShortReader reader) {
		super(high, reader);
	}
}
