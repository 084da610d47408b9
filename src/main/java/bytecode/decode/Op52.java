/*
 * Forwards high and reader to the Format22t constructor with no changes.
 */
package bytecode.decode;

/**
 * if-lt, format 22t.
 */
public class Op52 extends Format22t {

	public Op52(int high, ShortReader reader) {
		super(high, reader);
	}
}
