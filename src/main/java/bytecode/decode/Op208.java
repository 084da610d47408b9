/*
 * Forwards high and reader to the Format22s constructor with no changes.
 */
package bytecode.decode;

/**
 * add-int/lit16, format 22s.
 */
public class Op208 extends Format22s {

	public Op208(int high, ShortReader reader) {
		super(high, reader);
	}
}
