/*
 * Decoded long-to-int: narrows pair vB into the single register vA.
 */
package bytecode.decode;

/**
 * long-to-int, format 12x.
 */
public class Op132 extends Format12x {

	public Op132(int high, ShortReader reader) {
		super(high, reader);
	}
}
