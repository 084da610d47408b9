/*
 * Decodes two 4-bit registers and a 16-bit pool index over two units.
 */
package bytecode.decode;

/**
 * Format 22c: B|A|op CCCC, registers vA and vB and the index CCCC.
 */
public abstract class Format22c extends Instruction {
	public final int a;
	public final int b;
	public final int c;

	protected Format22c(int high, ShortReader reader) {
		super(reader);
		a = high & 0xf;
		b = high >> 4;
		// No sign-extension here, unlike Format22s.
		c = reader.readUnit();
	}

	@Override
	public int delta() {
		return 2;
	}
}
