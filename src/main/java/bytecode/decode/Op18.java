/*
 * Passes high and reader straight to Format11n and adds nothing else.
 */
package bytecode.decode;

/**
 * const/4, format 11n.
 */
public class Op18 extends Format11n {

	public Op18(int high, ShortReader reader) {
		super(high, reader);
	}
}
