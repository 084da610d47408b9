/*
 * Decoded move: copies 4-bit register vB into vA.
 */
package bytecode.decode;

/**
 * move, format 12x.
 */
public class Op1 extends Format12x {

	public Op1(int high, ShortReader reader) {
		super(high, reader);
	}
}
