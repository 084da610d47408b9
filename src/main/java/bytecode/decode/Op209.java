/*
 * Forwards high and reader to the Format22s constructor with no changes.
 */
package bytecode.decode;

/**
 * rsub-int, format 22s.
 */
public class Op209 extends Format22s {

	public Op209(int high, ShortReader reader) {
		super(high, reader);
	}
}
