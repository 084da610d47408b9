/*
 * Decoded not-int: vA receives the bitwise complement of vB.
 */
package bytecode.decode;

/**
 * not-int, format 12x.
 */
public class Op124 extends Format12x {

	public Op124(int high, ShortReader reader) {
		super(high, reader);
	}
}
