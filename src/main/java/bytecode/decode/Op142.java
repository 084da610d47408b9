/*
 * Forwards high and reader to the Format12x constructor with no changes.
 */
package bytecode.decode;

/**
 * int-to-char, format 12x.
 */
public class Op142 extends Format12x {

	public Op142(int high, ShortReader reader) {
		super(high, reader);
	}
}
