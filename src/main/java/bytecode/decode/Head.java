/*
 * Decoded cmp-long: vAA receives -1, 0 or 1 comparing vBB and vCC.
 */
package bytecode.decode;

/**
 * cmp-long, format 23x.
 */
public class Head extends Format23x {

	public Head(int high, ShortReader reader) {
		super(high, reader);
	}
}
