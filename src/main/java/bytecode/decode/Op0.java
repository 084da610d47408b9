/*
 * Decoded nop; TAG 0x00 is also the opcode under which payloads sit.
 */
package bytecode.decode;

/**
 * nop, format 10x.
 */
public class Op0 extends Format10x {
	public static final int TAG = 0x00;

	public Op0(int high, ShortReader reader) {
		super(high, reader);
	}
}
