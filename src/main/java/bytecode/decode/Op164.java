/*
 * Extends Format23x; one constructor forwards high and reader, the other passes 0xa4 with a, b, c.
 */
package bytecode.decode;

/**
 * shr-long, format 23x.
 */
public class Op164 extends Format23x {

	public Op164(int high, ShortReader reader) {
		super(high, reader);
	}

	public Op164(int a, int b, int c) {
		super(0xa4, a, b, c);
	}
}
