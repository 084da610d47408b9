/*
 * Decoded iget-short: vA from object vB's field at index c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * iget-short, format 22c.
 */
public class Header extends Format22c {

	public Header(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
