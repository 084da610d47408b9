/*
 * Base for move-exception: the high byte of the first unit names the destination register, and the
 * instruction spans one code unit.
 */
package bytecode.decode;

/**
 * move-exception vAA: the caught exception goes to the register target.
 */
public abstract class Switch extends Instruction {
	public final int target;

	protected Switch(int high, ShortReader reader) {
		super(reader);
		target = high;
	}

	@Override
	public int delta() {
		return 1;
	}
}
