/*
 * Forwards high and reader to the Format10t constructor with no changes.
 */
package bytecode.decode;

/**
 * goto, format 10t.
 */
public class Op40 extends Format10t {

	public Op40(int high, ShortReader reader) {
		super(high, reader);
	}
}
