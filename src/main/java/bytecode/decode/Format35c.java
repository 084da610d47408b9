/*
 * Decodes up to five 4-bit argument registers and a 16-bit index over three units.
 */
package bytecode.decode;

/**
 * Format 35c: A|G|op BBBB F|E|D|C, the argument count A, the index BBBB and up to five
 * argument registers vC, vD, vE, vF and vG.
 */
public abstract class Format35c extends Instruction {
	public final int a;
	public final int b;
	public final int c;
	public final int d;
	public final int e;
	public final int f;
	public final int g;

	protected Format35c(int high, ShortReader reader) {
		super(reader);
		// High byte holds count A in the top nibble and vG in the low: 0x52 gives a 5 and g 2.
		a = high >> 4;
		g = high & 0xf;
		b = reader.readUnit();
		int unit = reader.readUnit();
		// Unit 0x4321 gives c 1, d 2, e 3, f 4; only the first a of c, d, e, f, g are arguments.
		c = unit & 0xf;
		d = unit >> 4 & 0xf;
		e = unit >> 8 & 0xf;
		f = unit >> 12;
	}

	@Override
	public int delta() {
		return 3;
	}
}
