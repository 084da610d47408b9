/*
 * Decoded add-double instruction; Format23x reads its three register operands.
 */
package bytecode.decode;

/**
 * add-double, format 23x.
 */
public class RestartLocalInsn extends Format23x {

	public RestartLocalInsn(int high, ShortReader reader) {
		super(high, reader);
	}
}
