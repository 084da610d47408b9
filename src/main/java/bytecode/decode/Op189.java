/*
 * Reaches PairOp's protected reader constructor, passing high and reader unchanged.
 */
package bytecode.decode;

/**
 * mul-long/2addr, format 12x.
 */
public class Op189 extends PairOp {

	public Op189(int high, ShortReader reader) {
		super(high, reader);
	}
}
