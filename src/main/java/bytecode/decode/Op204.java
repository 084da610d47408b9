/*
 * Hands high and reader unchanged to Format12x and adds no behavior.
 */
package bytecode.decode;

/**
 * sub-double/2addr, format 12x.
 */
public class Op204 extends Format12x {

	public Op204(int high, ShortReader reader) {
		super(high, reader);
	}
}
