/*
 * Decoded add-long, taking vAA, vBB and vCC through Format23x's reader constructor.
 */
package bytecode.decode;

/**
 * add-long, format 23x.
 */
public class Built extends Format23x {

	public Built(int high, ShortReader reader) {
		super(high, reader);
	}
}
