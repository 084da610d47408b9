/*
 * Extends Format12x; one constructor forwards high and reader, the other passes 0xc5 with a, b.
 */
package bytecode.decode;

/**
 * ushr-long/2addr, format 12x.
 */
public class Op197 extends Format12x {

	public Op197(int high, ShortReader reader) {
		super(high, reader);
	}

	public Op197(int a, int b) {
		super(0xc5, a, b);
	}
}
