/*
 * Decoded int-to-double instruction; Format12x reads its two four-bit register operands.
 */
package bytecode.decode;

/**
 * int-to-double, format 12x.
 */
public class Scoped extends Format12x {

	public Scoped(int high, ShortReader reader) {
		super(high, reader);
	}
}
