/*
 * Hands high and reader unchanged to Format12x and adds no behavior.
 */
package bytecode.decode;

/**
 * sub-float/2addr, format 12x.
 */
public class Op199 extends Format12x {

	public Op199(int high, ShortReader reader) {
		super(high, reader);
	}
}
