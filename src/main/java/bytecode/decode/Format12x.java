/*
 * Holds two 4-bit registers, decoded from the high byte or given directly by builders.
 */
package bytecode.decode;

/**
 * Format 12x: B|A|op, registers vA and vB.
 */
public abstract class Format12x extends Instruction {
	public final int a;
	public final int b;

	protected Format12x(int high, ShortReader reader) {
		super(reader);
		a = high & 0xf;
		// Expects high to fit in a byte: 0x21 gives a 1 and b 2.
		b = high >> 4;
	}

	protected Format12x(int opcode, int a, int b) {
		super(opcode);
		this.a = a;
		this.b = b;
	}

	@Override
	public int delta() {
		return 1;
	}
}
