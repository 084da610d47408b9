/*
 * Extends Format23x; one constructor forwards high and reader, the other passes 0x9a with a, b, c.
 */
package bytecode.decode;

/**
 * ushr-int, format 23x.
 */
public class Op154 extends Format23x {

	public Op154(int high, ShortReader reader) {
		super(high, reader);
	}

	public Op154(int a, int b, int c) {
		super(0x9a, a, b, c);
	}
}
