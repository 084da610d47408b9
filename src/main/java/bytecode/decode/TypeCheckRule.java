/*
 * Decoded add-float/2addr instruction; Format12x reads its two four-bit register operands.
 */
package bytecode.decode;

/**
 * add-float/2addr, format 12x.
 */
public class TypeCheckRule extends Format12x {

	public TypeCheckRule(int high, ShortReader reader) {
		super(high, reader);
	}
}
