/*
 * Extends Format12x; one constructor forwards high and reader, the other passes 0xb9 with a, b.
 */
package bytecode.decode;

/**
 * shr-int/2addr, format 12x.
 */
public class Op185 extends Format12x {

	public Op185(int high, ShortReader reader) {
		super(high, reader);
	}

	public Op185(int a, int b) {
		super(0xb9, a, b);
	}
}
