/*
 * Decoded neg-long on register pairs: vA gets minus vB.
 */
package bytecode.decode;

/**
 * neg-long, format 12x.
 */
public class Op125 extends Format12x {

	public Op125(int high, ShortReader reader) {
		super(high, reader);
	}
}
