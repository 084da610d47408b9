/*
 * Passes high and reader straight to Format23x and adds nothing else.
 */
package bytecode.decode;

/**
 * aput-wide, format 23x.
 */
public class Op76 extends Format23x {

	public Op76(int high, ShortReader reader) {
		super(high, reader);
	}
}
