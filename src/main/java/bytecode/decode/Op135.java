/*
 * Decoded float-to-int: converts float vB to an int in vA.
 */
package bytecode.decode;

/**
 * float-to-int, format 12x.
 */
public class Op135 extends Format12x {

	public Op135(int high, ShortReader reader) {
		super(high, reader);
	}
}
