/*
 * Hands high and reader unchanged to Format12x and adds no behavior.
 */
package bytecode.decode;

/**
 * double-to-int, format 12x.
 */
public class Op138 extends Format12x {

	public Op138(int high, ShortReader reader) {
		super(high, reader);
	}
}
