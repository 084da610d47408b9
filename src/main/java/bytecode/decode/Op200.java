/*
 * Passes high and reader straight to BinaryIntOp and adds nothing else.
 */
package bytecode.decode;

/**
 * mul-float/2addr, format 12x.
 */
public class Op200 extends BinaryIntOp {

	public Op200(int high, ShortReader reader) {
		super(high, reader);
	}
}
