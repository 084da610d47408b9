/*
 * Hands high and reader unchanged to SelectOp and adds no behavior.
 */
package bytecode.decode;

/**
 * mul-long, format 23x.
 */
public class Op157 extends SelectOp {

	public Op157(int high, ShortReader reader) {
		super(high, reader);
	}
}
