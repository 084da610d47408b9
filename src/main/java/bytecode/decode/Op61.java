/*
 * Forwards high and reader to the Format21t constructor with no changes.
 */
package bytecode.decode;

/**
 * if-lez, format 21t.
 */
public class Op61 extends Format21t {

	public Op61(int high, ShortReader reader) {
		super(high, reader);
	}
}
