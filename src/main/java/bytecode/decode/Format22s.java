/*
 * Two 4-bit registers and a signed 16-bit literal, decoded from two units or supplied by builders.
 */
package bytecode.decode;

/**
 * Format 22s: B|A|op CCCC, registers vA and vB and the signed 16-bit literal CCCC.
 */
public abstract class Format22s extends Instruction {
	public final int a;
	public final int b;
	public final int c;

	protected Format22s(int high, ShortReader reader) {
		super(reader);
		a = high & 0xf;
		b = high >> 4;
		// Sign-extends: 0xFFFF gives c -1.
		c = (short) reader.readUnit();
	}

	/**
	 * Builder constructor: fields stored as passed, and offset stays -1.
	 */
	protected Format22s(int opcode, int a, int b, int c) {
		super(opcode);
		this.a = a;
		this.b = b;
		this.c = c;
	}

	@Override
	public int delta() {
		return 2;
	}
}
