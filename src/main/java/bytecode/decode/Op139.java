/*
 * Hands high and reader unchanged to Format12x and adds no behavior.
 */
package bytecode.decode;

/**
 * double-to-long, format 12x.
 */
public class Op139 extends Format12x {

	public Op139(int high, ShortReader reader) {
		super(high, reader);
	}
}
