/*
 * Forwards high and reader to the Format12x constructor with no changes.
 */
package bytecode.decode;

/**
 * array-length, format 12x.
 */
public class Op33 extends Format12x {

	public Op33(int high, ShortReader reader) {
		super(high, reader);
	}
}
