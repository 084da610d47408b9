/*
 * Forwards high and reader to the BinaryOpX constructor with no changes.
 */
package bytecode.decode;

/**
 * div-float/2addr, format 12x.
 */
public class Op201 extends BinaryOpX {

	public Op201(int high, ShortReader reader) {
		super(high, reader);
	}
}
