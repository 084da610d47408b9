/*
 * Forwards high and reader to the Format12x constructor with no changes.
 */
package bytecode.decode;

/**
 * xor-long/2addr, format 12x.
 */
public class Op194 extends Format12x {

	public Op194(int high, ShortReader reader) {
		super(high, reader);
	}
}
