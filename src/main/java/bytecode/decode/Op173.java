/*
 * Passes high and reader straight to SwappedOp and adds nothing else.
 */
package bytecode.decode;

/**
 * mul-double, format 23x.
 */
public class Op173 extends SwappedOp {

	public Op173(int high, ShortReader reader) {
		super(high, reader);
	}
}
