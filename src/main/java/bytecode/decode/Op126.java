/*
 * Decoded not-long: complements pair vB's bits into pair vA.
 */
package bytecode.decode;

/**
 * not-long, format 12x.
 */
public class Op126 extends Format12x {

	public Op126(int high, ShortReader reader) {
		super(high, reader);
	}
}
