/*
 * Decodes vAA and a 64-bit literal from readLong, five units: the opcode unit plus four.
 */
package bytecode.decode;

/**
 * Format 51l: AA|op BBBBBBBBBBBBBBBB, register vAA and the 64-bit literal.
 */
public abstract class Format51l extends Instruction {
	public final int a;
	public final long b;

	protected Format51l(int high, ShortReader reader) {
		super(reader);
		a = high;
		b = reader.readLong();
	}

	@Override
	public int delta() {
		return 5;
	}
}
