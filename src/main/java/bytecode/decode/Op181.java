/*
 * Forwards high and reader to the Int2 constructor with no changes.
 */
package bytecode.decode;

/**
 * and-int/2addr, format 12x.
 */
public class Op181 extends Int2 {

	public Op181(int high, ShortReader reader) {
		super(high, reader);
	}
}
