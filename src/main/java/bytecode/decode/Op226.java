/*
 * Extends Format22b; one constructor forwards high and reader, the other passes 0xe2 with a, b, c.
 */
package bytecode.decode;

/**
 * ushr-int/lit8, format 22b.
 */
public class Op226 extends Format22b {

	public Op226(int high, ShortReader reader) {
		super(high, reader);
	}

	public Op226(int a, int b, int c) {
		super(0xe2, a, b, c);
	}
}
