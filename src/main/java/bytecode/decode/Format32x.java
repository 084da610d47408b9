/*
 * Two 16-bit registers; the high byte carries nothing, so both come from the following units.
 */
package bytecode.decode;

/**
 * Format 32x: op AAAA BBBB, registers vAAAA and vBBBB.
 */
public abstract class Format32x extends Instruction {
	public final int a;
	public final int b;

	protected Format32x(int high, ShortReader reader) {
		super(reader);
		a = reader.readUnit();
		b = reader.readUnit();
	}

	@Override
	public int delta() {
		return 3;
	}
}
