/*
 * Passes high and reader straight to Format21s and adds nothing else.
 */
package bytecode.decode;

/**
 * const-wide/16, format 21s.
 */
public class Op22 extends Format21s {

	public Op22(int high, ShortReader reader) {
		super(high, reader);
	}
}
