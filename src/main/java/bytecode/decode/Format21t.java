/*
 * Conditional branch on vAA: targets gives offset b and fall-through 2, this format's length.
 */
package bytecode.decode;

/**
 * Format 21t: AA|op BBBB, register vAA and the signed 16-bit branch offset BBBB.
 */
public abstract class Format21t extends Format21s {

	protected Format21t(int high, ShortReader reader) {
		super(high, reader);
	}

	@Override
	public int[] targets() {
		return new int[] { b, 2 };
	}
}
