/*
 * Range form: a counts argument registers running up from vCCCC, so a 3 and c 10 mean v10, v11 and
 * v12.
 */
package bytecode.decode;

/**
 * Format 3rc: AA|op BBBB CCCC, the argument count AA, the index BBBB and the first of the
 * argument registers, vCCCC.
 */
public abstract class Format3rc extends Instruction {
	public final int a;
	public final int b;
	public final int c;

	protected Format3rc(int high, ShortReader reader) {
		super(reader);
		a = high;
		b = reader.readUnit();
		c = reader.readUnit();
	}

	@Override
	public int delta() {
		return 3;
	}
}
