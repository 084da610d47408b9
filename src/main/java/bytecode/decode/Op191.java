/*
 * Hands high and reader unchanged to Format12x and adds no behavior.
 */
package bytecode.decode;

/**
 * rem-long/2addr, format 12x.
 */
public class Op191 extends Format12x {

	public Op191(int high, ShortReader reader) {
		super(high, reader);
	}
}
