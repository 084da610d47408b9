/*
 * Forwards high and reader to the Format21t constructor with no changes.
 */
package bytecode.decode;

/**
 * if-ltz, format 21t.
 */
public class Op58 extends Format21t {

	public Op58(int high, ShortReader reader) {
		super(high, reader);
	}
}
