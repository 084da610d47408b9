/*
 * Decodes a one-unit branch whose only target is the offset, with no fall-through.
 */
package bytecode.decode;

/**
 * Format 10t: AA|op, the signed 8-bit branch offset AA.
 */
public abstract class Format10t extends Instruction {
	public final int a;

	protected Format10t(int high, ShortReader reader) {
		super(reader);
		// The byte cast sign-extends: high 0xFE gives -2, two units back.
		a = (byte) high;
	}

	@Override
	public int delta() {
		return 1;
	}

	@Override
	public int[] targets() {
		return new int[] { a };
	}
}
