/*
 * Extends Format35c with a fourth unit, the prototype index h, making delta 4.
 */
package bytecode.decode;

/**
 * Format 45cc: the 35c layout followed by HHHH, the index of the prototype.
 */
public abstract class Format45cc extends Format35c {
	public final int h;

	protected Format45cc(int high, ShortReader reader) {
		super(high, reader);
		h = reader.readUnit();
	}

	@Override
	public int delta() {
		return 4;
	}
}
