/*
 * Extends Format12x; one constructor forwards high and reader, the other passes 0xc4 with a, b.
 */
package bytecode.decode;

/**
 * shr-long/2addr, format 12x.
 */
public class Op196 extends Format12x {

	public Op196(int high, ShortReader reader) {
		super(high, reader);
	}

	public Op196(int a, int b) {
		super(0xc4, a, b);
	}
}
