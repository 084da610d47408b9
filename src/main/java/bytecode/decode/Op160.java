/*
 * Forwards high and reader to the Long3 constructor with no changes.
 */
package bytecode.decode;

/**
 * and-long, format 23x.
 */
public class Op160 extends Long3 {

	public Op160(int high, ShortReader reader) {
		super(high, reader);
	}
}
