/*
 * Three-unit goto with a 32-bit offset from readInt; targets holds only that offset, no
 * fall-through.
 */
package bytecode.decode;

/**
 * Format 30t: op AAAAAAAA, the 32-bit branch offset.
 */
public abstract class Format30t extends Instruction {
	public final int a;

	protected Format30t(int high, ShortReader reader) {
		super(reader);
		a = reader.readInt();
	}

	@Override
	public int delta() {
		return 3;
	}

	@Override
	public int[] targets() {
		return new int[] { a };
	}
}
