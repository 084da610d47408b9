/*
 * Decoded float-to-double: widens float vB into register pair vA.
 */
package bytecode.decode;

/**
 * float-to-double, format 12x.
 */
public class Op137 extends Format12x {

	public Op137(int high, ShortReader reader) {
		super(high, reader);
	}
}
