/*
 * Hands high and reader unchanged to Format12x and adds no behavior.
 */
package bytecode.decode;

/**
 * xor-int/2addr, format 12x.
 */
public class Op183 extends Format12x {

	public Op183(int high, ShortReader reader) {
		super(high, reader);
	}
}
