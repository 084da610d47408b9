/*
 * Decoded float-to-long: converts float vB into register pair vA.
 */
package bytecode.decode;

/**
 * float-to-long, format 12x.
 */
public class Op136 extends Format12x {

	public Op136(int high, ShortReader reader) {
		super(high, reader);
	}
}
