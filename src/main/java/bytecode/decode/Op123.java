/*
 * Decoded neg-int: vA receives the negation of vB.
 */
package bytecode.decode;

/**
 * neg-int, format 12x.
 */
public class Op123 extends Format12x {

	public Op123(int high, ShortReader reader) {
		super(high, reader);
	}
}
