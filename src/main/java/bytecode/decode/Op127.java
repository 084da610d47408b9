/*
 * Decoded neg-float: vA receives vB with its sign flipped.
 */
package bytecode.decode;

/**
 * neg-float, format 12x.
 */
public class Op127 extends Format12x {

	public Op127(int high, ShortReader reader) {
		super(high, reader);
	}
}
