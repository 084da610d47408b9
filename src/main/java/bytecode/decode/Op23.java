/*
 * Passes high and reader straight to Format31i and adds nothing else.
 */
package bytecode.decode;

/**
 * const-wide/32, format 31i.
 */
public class Op23 extends Format31i {

	public Op23(int high, ShortReader reader) {
		super(high, reader);
	}
}
