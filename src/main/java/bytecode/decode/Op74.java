/*
 * Forwards high and reader to the Format23x constructor with no changes.
 */
package bytecode.decode;

/**
 * aget-short, format 23x.
 */
public class Op74 extends Format23x {

	public Op74(int high, ShortReader reader) {
		super(high, reader);
	}
}
