/*
 * Forwards high and reader to the Format12x constructor with no changes.
 */
package bytecode.decode;

/**
 * sub-int/2addr, format 12x.
 */
public class Op177 extends Format12x {

	public Op177(int high, ShortReader reader) {
		super(high, reader);
	}
}
