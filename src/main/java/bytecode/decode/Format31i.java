/*
 * Decodes vAA and a 32-bit literal; delta 3 counts the opcode unit and the two literal units.
 */
package bytecode.decode;

/**
 * Format 31i: AA|op BBBBBBBB, register vAA and the 32-bit literal.
 */
public abstract class Format31i extends Instruction {
	public final int a;
	public final int b;

	protected Format31i(int high, ShortReader reader) {
		super(reader);
		a = high;
		b = reader.readInt();
	}

	@Override
	public int delta() {
		return 3;
	}
}
