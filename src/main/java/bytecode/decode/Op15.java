/*
 * Forwards high and reader to the Format11x constructor with no changes.
 */
package bytecode.decode;

/**
 * return, format 11x.
 */
public class Op15 extends Format11x {

	public Op15(int high, ShortReader reader) {
		super(high, reader);
	}
}
