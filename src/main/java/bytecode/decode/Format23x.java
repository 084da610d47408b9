/*
 * Three 8-bit registers in two units, decoded or given by builders.
 */
package bytecode.decode;

/**
 * Format 23x: AA|op CC|BB, registers vAA, vBB and vCC.
 */
public abstract class Format23x extends Instruction {
	public final int a;
	public final int b;
	public final int c;

	protected Format23x(int high, ShortReader reader) {
		super(reader);
		a = high;
		int unit = reader.readUnit();
		// Second unit splits into low byte vBB and high byte vCC: 0x0302 gives b 2 and c 3.
		b = unit & 0xff;
		c = unit >> 8;
	}

	/**
	 * Builders use this; offset stays -1.
	 */
	protected Format23x(int opcode, int a, int b, int c) {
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
