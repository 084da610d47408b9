/*
 * Passes high and reader straight to RangeOp and adds nothing else.
 */
package bytecode.decode;

/**
 * mul-float, format 23x.
 */
public class Op168 extends RangeOp {

	public Op168(int high, ShortReader reader) {
		super(high, reader);
	}
}
