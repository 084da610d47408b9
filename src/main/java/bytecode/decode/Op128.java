/*
 * Decoded neg-double: pair vA receives pair vB negated.
 */
package bytecode.decode;

/**
 * neg-double, format 12x.
 */
public class Op128 extends Format12x {

	public Op128(int high, ShortReader reader) {
		super(high, reader);
	}
}
