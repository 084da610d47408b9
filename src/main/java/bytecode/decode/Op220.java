/*
 * Forwards high and reader to the Format22b constructor with no changes.
 */
package bytecode.decode;

/**
 * rem-int/lit8, format 22b.
 */
public class Op220 extends Format22b {

	public Op220(int high, ShortReader reader) {
		super(high, reader);
	}
}
