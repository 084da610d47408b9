/*
 * Passes high and reader straight to Format22s and adds nothing else.
 */
package bytecode.decode;

/**
 * rem-int/lit16, format 22s.
 */
public class Op212 extends Format22s {

	public Op212(int high, ShortReader reader) {
		super(high, reader);
	}
}
