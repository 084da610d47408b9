/*
 * Decodes a two-unit goto; targets returns only the offset, since control never falls through.
 */
package bytecode.decode;

/**
 * Format 20t: op AAAA, the signed 16-bit branch offset AAAA.
 */
public abstract class Format20t extends Instruction {
	public final int a;

	protected Format20t(int high, ShortReader reader) {
		super(reader);
		// The short cast sign-extends: unit 0xFFFE gives -2.
		a = (short) reader.readUnit();
	}

	@Override
	public int delta() {
		return 2;
	}

	@Override
	public int[] targets() {
		return new int[] { a };
	}
}
