/*
 * Forwards high and reader to the Format23x constructor with no changes.
 */
package bytecode.decode;

/**
 * cmpg-float, format 23x.
 */
public class Op46 extends Format23x {

	public Op46(int high, ShortReader reader) {
		super(high, reader);
	}
}
