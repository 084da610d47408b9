/*
 * Forwards high and reader to the Format12x constructor with no changes.
 */
package bytecode.decode;

/**
 * rem-float/2addr, format 12x.
 */
public class Op202 extends Format12x {

	public Op202(int high, ShortReader reader) {
		super(high, reader);
	}
}
