/*
 * Extends Format11x, implements Halt, and forwards high and reader to Format11x.
 */
package bytecode.decode;

/**
 * throw, format 11x.
 */
public class Op39 extends Format11x implements Halt {

	public Op39(int high, ShortReader reader) {
		super(high, reader);
	}
}
