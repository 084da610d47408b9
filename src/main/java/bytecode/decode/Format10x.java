/*
 * Base for one-unit instructions with no operands; delta is always 1.
 */
package bytecode.decode;

/**
 * Format 10x: op, high byte unused.
 */
public abstract class Format10x extends Instruction {
	protected Format10x(int high, ShortReader reader) {
		super(reader);
	}

	@Override
	public int delta() {
		return 1;
	}
}
