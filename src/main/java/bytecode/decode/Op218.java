/*
 * Hands high and reader unchanged to IntSelectOp and adds no behavior.
 */
package bytecode.decode;

/**
 * mul-int/lit8, format 22b.
 */
public class Op218 extends IntSelectOp {

	public Op218(int high, ShortReader reader) {
		super(high, reader);
	}
}
