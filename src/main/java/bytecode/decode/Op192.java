/*
 * Passes high and reader straight to Long2 and adds nothing else.
 */
package bytecode.decode;

/**
 * and-long/2addr, format 12x.
 */
public class Op192 extends Long2 {

	public Op192(int high, ShortReader reader) {
		super(high, reader);
	}
}
