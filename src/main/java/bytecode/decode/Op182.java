/*
 * Forwards high and reader to the Format12x constructor with no changes.
 */
package bytecode.decode;

/**
 * or-int/2addr, format 12x.
 */
public class Op182 extends Format12x {

	public Op182(int high, ShortReader reader) {
		super(high, reader);
	}
}
