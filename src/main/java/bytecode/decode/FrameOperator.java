/*
 * Decodes a fill-array-data payload, handing the reader to Variant to parse.
 */
package bytecode.decode;

/**
 * fill-array-data-payload, under opcode 0x00 with the high byte 3.
 */
public class FrameOperator extends Variant {

	public FrameOperator(int high, ShortReader reader) {
		super(reader);
	}
}
