/*
 * Decodes an 8-bit register vAA and a 16-bit register vBBBB over two units; Format21c reuses the
 * layout.
 */
package bytecode.decode;

/**
 * Format 22x: AA|op BBBB, registers vAA and vBBBB.
 */
public abstract class Format22x extends Instruction {
	public final int a;
	public final int b;

	protected Format22x(int high, ShortReader reader) {
		super(reader);
		a = high;
		b = reader.readUnit();
	}

	@Override
	public int delta() {
		return 2;
	}
}
