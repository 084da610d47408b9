/*
 * Extends Format3rc with a fourth unit, the prototype index h, making delta 4.
 */
package bytecode.decode;

/**
 * Format 4rcc: the 3rc layout followed by HHHH, the index of the prototype.
 */
public abstract class Format4rcc extends Format3rc {
	public final int h;

	protected Format4rcc(int high, ShortReader reader) {
		super(high, reader);
		h = reader.readUnit();
	}

	@Override
	public int delta() {
		return 4;
	}
}
