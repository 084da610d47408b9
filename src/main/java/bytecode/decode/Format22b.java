/*
 * Two-unit instruction with vAA, vBB and an 8-bit literal, decoded or built.
 */
package bytecode.decode;

/**
 * Format 22b: AA|op CC|BB, registers vAA and vBB and the signed 8-bit literal CC.
 */
public abstract class Format22b extends Instruction {
	public final int a;
	public final int b;
	public final int c;

	protected Format22b(int high, ShortReader reader) {
		super(reader);
		a = high;
		int unit = reader.readUnit();
		// Low byte is vBB, high byte the literal sign-extended: unit 0xFF05 gives b 5 and c -1.
		b = unit & 0xff;
		c = (byte) (unit >> 8);
	}

	/**
	 * Builder constructor: fields stored as passed, offset stays -1.
	 */
	protected Format22b(int opcode, int a, int b, int c) {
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
