/*
 * Decodes a sparse-switch payload by passing sparse=true, so Constant reads every key, then
 * targets.
 */
package bytecode.decode;

/**
 * sparse-switch-payload, under opcode 0x00 with the high byte 2.
 */
public class ChainedScope extends Constant {

	public ChainedScope(int high, ShortReader reader) {
		super(reader, true);
	}
}
