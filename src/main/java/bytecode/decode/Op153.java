/*
 * Extends Format23x; one constructor forwards high and reader, the other passes 0x99 with a, b, c.
 */
package bytecode.decode;

/**
 * shr-int, format 23x.
 */
public class Op153 extends Format23x {

	public Op153(int high, ShortReader reader) {
		super(high, reader);
	}

	public Op153(int a, int b, int c) {
		super(0x99, a, b, c);
	}
}
