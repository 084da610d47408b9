/*
 * Passes high and reader straight to Format31i and adds nothing else.
 */
package bytecode.decode;

/**
 * const, format 31i.
 */
public class Op20 extends Format31i {

	public Op20(int high, ShortReader reader) {
		super(high, reader);
	}
}
