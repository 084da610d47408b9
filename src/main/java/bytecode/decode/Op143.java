/*
 * Forwards high and reader to the Format12x constructor with no changes.
 */
package bytecode.decode;

/**
 * int-to-short, format 12x.
 */
public class Op143 extends Format12x {

	public Op143(int high, ShortReader reader) {
		super(high, reader);
	}
}
