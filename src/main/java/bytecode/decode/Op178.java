/*
 * Hands high and reader unchanged to IntPair and adds no behavior.
 */
package bytecode.decode;

/**
 * mul-int/2addr, format 12x.
 */
public class Op178 extends IntPair {

	public Op178(int high, ShortReader reader) {
		super(high, reader);
	}
}
