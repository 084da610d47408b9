/*
 * Forwards high and reader to the Format22t constructor with no changes.
 */
package bytecode.decode;

/**
 * if-le, format 22t.
 */
public class Op55 extends Format22t {

	public Op55(int high, ShortReader reader) {
		super(high, reader);
	}
}
