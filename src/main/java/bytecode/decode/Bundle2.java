/*
 * Decoded or-int, with destination vAA and sources vBB and vCC from Format23x.
 */
package bytecode.decode;

/**
 * or-int, format 23x.
 */
public class Bundle2 extends Format23x {

	public Bundle2(int high, ShortReader reader) {
		super(high, reader);
	}
}
