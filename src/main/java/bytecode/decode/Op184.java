/*
 * Extends Format12x; one constructor forwards high and reader, the other passes 0xb8 with a, b.
 */
package bytecode.decode;

/**
 * shl-int/2addr, format 12x.
 */
public class Op184 extends Format12x {

	public Op184(int high, ShortReader reader) {
		super(high, reader);
	}

	public Op184(int a, int b) {
		super(0xb8, a, b);
	}
}
