/*
 * Decodes vAA and a 16-bit literal over two units.
 */
package bytecode.decode;

/**
 * Format 21s: AA|op BBBB, register vAA and the signed 16-bit literal BBBB.
 */
public abstract class Format21s extends Instruction {
	public final int a;
	public final int b;

	protected Format21s(int high, ShortReader reader) {
		super(reader);
		a = high;
		// The short cast sign-extends: 0x8000 becomes -32768.
		b = (short) reader.readUnit();
	}

	@Override
	public int delta() {
		return 2;
	}
}
