/*
 * Decoded sget-short: vAA receives the static short field at index b.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * sget-short, format 21c.
 */
public class Op102 extends Format21c {

	public Op102(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
