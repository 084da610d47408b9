/*
 * Forwards high and reader to the Format12x constructor with no changes.
 */
package bytecode.decode;

/**
 * add-int/2addr, format 12x.
 */
public class Op176 extends Format12x {

	public Op176(int high, ShortReader reader) {
		super(high, reader);
	}
}
