/*
 * Like Format31i, but span returns b, the payload's offset from this instruction.
 */
package bytecode.decode;

/**
 * Format 31t: AA|op BBBBBBBB, register vAA and the offset of the payload.
 */
public abstract class Format31t extends Format31i {

	protected Format31t(int high, ShortReader reader) {
		super(high, reader);
	}

	@Override
	public int span() {
		return b;
	}
}
