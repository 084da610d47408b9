/*
 * Passes high and reader straight to Format51l and adds nothing else.
 */
package bytecode.decode;

/**
 * const-wide, format 51l.
 */
public class Op24 extends Format51l {

	public Op24(int high, ShortReader reader) {
		super(high, reader);
	}
}
