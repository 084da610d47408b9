/*
 * Forwards high and reader to the IntShift constructor with no changes.
 */
package bytecode.decode;

/**
 * and-int/lit8, format 22b.
 */
public class Op221 extends IntShift {

	public Op221(int high, ShortReader reader) {
		super(high, reader);
	}
}
