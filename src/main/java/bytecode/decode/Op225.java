/*
 * Extends Format22b; one constructor forwards high and reader, the other passes 0xe1 with a, b, c.
 */
package bytecode.decode;

/**
 * shr-int/lit8, format 22b.
 */
public class Op225 extends Format22b {

	public Op225(int high, ShortReader reader) {
		super(high, reader);
	}

	public Op225(int a, int b, int c) {
		super(0xe1, a, b, c);
	}
}
