/*
 * Decoded int-to-long: widens int vB into register pair vA.
 */
package bytecode.decode;

/**
 * int-to-long, format 12x.
 */
public class Op129 extends Format12x {

	public Op129(int high, ShortReader reader) {
		super(high, reader);
	}
}
