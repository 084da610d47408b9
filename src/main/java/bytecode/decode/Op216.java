/*
 * Forwards high and reader to the Format22b constructor with no changes.
 */
package bytecode.decode;

/**
 * add-int/lit8, format 22b.
 */
public class Op216 extends Format22b {

	public Op216(int high, ShortReader reader) {
		super(high, reader);
	}
}
