/*
 * Base for fill-array-data instructions: Format31t reads the layout, and every instance reports
 * that it carries a reference.
 */
package bytecode.decode;

/**
 * fill-array-data vAA, +BBBBBBBB: fills the array in vAA from the payload (a Variant) at
 * BBBBBBBB.
 */
public abstract class Reference extends Format31t {

	protected Reference(int high, ShortReader reader) {
		super(high, reader);
	}

	@Override
	public boolean hasReference() {
		return true;
	}
}
