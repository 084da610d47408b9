/*
 * Decodes a one-unit instruction whose whole high byte is the register number vAA.
 */
package bytecode.decode;

/**
 * Format 11x: AA|op, register vAA.
 */
public abstract class Format11x extends Instruction {
	public final int a;

	protected Format11x(int high, ShortReader reader) {
		super(reader);
		a = high;
	}

	@Override
	public int delta() {
		return 1;
	}
}
