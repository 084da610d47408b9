/*
 * Extends Format12x; one constructor forwards high and reader, the other passes 0xc3 with a, b.
 */
package bytecode.decode;

/**
 * shl-long/2addr, format 12x.
 */
public class Op195 extends Format12x {

	public Op195(int high, ShortReader reader) {
		super(high, reader);
	}

	public Op195(int a, int b) {
		super(0xc3, a, b);
	}
}
