/*
 * Two-register conditional branch: targets returns offset c and fall-through 2, the instruction's
 * length.
 */
package bytecode.decode;

/**
 * Format 22t: B|A|op CCCC, registers vA and vB and the signed 16-bit branch offset CCCC.
 */
public abstract class Format22t extends Format22s {

	protected Format22t(int high, ShortReader reader) {
		super(high, reader);
	}

	@Override
	public int[] targets() {
		return new int[] { c, 2 };
	}
}
