/*
 * Extends Format23x; one constructor forwards high and reader, the other passes 0xa3 with a, b, c.
 */
package bytecode.decode;

/**
 * shl-long, format 23x.
 */
public class Op163 extends Format23x {

	public Op163(int high, ShortReader reader) {
		super(high, reader);
	}

	public Op163(int a, int b, int c) {
		super(0xa3, a, b, c);
	}
}
