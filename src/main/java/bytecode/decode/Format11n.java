/*
 * Decodes a one-unit instruction carrying register vA and a signed 4-bit literal.
 */
package bytecode.decode;

/**
 * Format 11n: B|A|op, register vA and the signed 4-bit literal B.
 */
public abstract class Format11n extends Instruction {
	public final int a;
	public final int b;

	protected Format11n(int high, ShortReader reader) {
		super(reader);
		a = high & 0xf;
		// The cast applies before the shift, so the sign carries: high 0xF3 gives b -1 and a 3.
		b = (byte) high >> 4;
	}

	@Override
	public int delta() {
		return 1;
	}
}
