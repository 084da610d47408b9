/*
 * Forwards high and reader to Format31t and overrides isPending so it always returns true.
 */
package bytecode.decode;

/**
 * sparse-switch, format 31t.
 */
public class Op44 extends Format31t {

	public Op44(int high, ShortReader reader) {
		super(high, reader);
	}

	@Override
	public boolean isPending() {
		return true;
	}
}
