/*
 * Hands high and reader unchanged to Format12x and adds no behavior.
 */
package bytecode.decode;

/**
 * add-double/2addr, format 12x.
 */
public class Op203 extends Format12x {

	public Op203(int high, ShortReader reader) {
		super(high, reader);
	}
}
