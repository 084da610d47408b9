/*
 * Passes high and reader straight to Format11x and adds nothing else.
 */
package bytecode.decode;

/**
 * monitor-exit, format 11x.
 */
public class Op30 extends Format11x {

	public Op30(int high, ShortReader reader) {
		super(high, reader);
	}
}
