/*
 * Extends Format23x; one constructor forwards high and reader, the other passes 0x98 with a, b, c.
 */
package bytecode.decode;

/**
 * shl-int, format 23x.
 */
public class Op152 extends Format23x {

	public Op152(int high, ShortReader reader) {
		super(high, reader);
	}

	public Op152(int a, int b, int c) {
		super(0x98, a, b, c);
	}
}
