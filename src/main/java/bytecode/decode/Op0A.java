/*
 * Decodes a packed-switch payload with sparse=false, so keys run consecutively from one first key.
 */
package bytecode.decode;

/**
 * packed-switch-payload, under opcode 0x00 with the high byte 1.
 */
public class Op0A extends Constant {

	public Op0A(int high, ShortReader reader) {
		super(reader, false);
	}
}
