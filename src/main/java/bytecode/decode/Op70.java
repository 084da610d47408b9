/*
 * Forwards high and reader to the Format23x constructor with no changes.
 */
package bytecode.decode;

/**
 * aget-object, format 23x.
 */
public class Op70 extends Format23x {

	public Op70(int high, ShortReader reader) {
		super(high, reader);
	}
}
