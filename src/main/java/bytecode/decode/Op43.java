/*
 * Forwards high and reader to Format31t and overrides isPending so it always returns true.
 */
package bytecode.decode;

/**
 * packed-switch, format 31t.
 */
public class Op43 extends Format31t {

	public Op43(int high, ShortReader reader) {
		super(high, reader);
	}

	@Override
	public boolean isPending() {
		return true;
	}
}
