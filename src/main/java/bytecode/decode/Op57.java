/*
 * Passes high and reader straight to Format21t and adds nothing else.
 */
package bytecode.decode;

/**
 * if-nez, format 21t.
 */
public class Op57 extends Format21t {

	public Op57(int high, ShortReader reader) {
		super(high, reader);
	}
}
