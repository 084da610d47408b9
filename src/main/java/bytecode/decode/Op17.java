/*
 * Forwards high and reader to the Format11x constructor with no changes.
 */
package bytecode.decode;

/**
 * return-object, format 11x.
 */
public class Op17 extends Format11x {

	public Op17(int high, ShortReader reader) {
		super(high, reader);
	}
}
