/*
 * Passes high and reader straight to Format23x and adds nothing else.
 */
package bytecode.decode;

/**
 * cmpg-double, format 23x.
 */
public class Op48 extends Format23x {

	public Op48(int high, ShortReader reader) {
		super(high, reader);
	}
}
