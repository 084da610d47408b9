/*
 * Decoded sget-char: vAA receives the static char field at index b.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * sget-char, format 21c.
 */
public class Op101 extends Format21c {

	public Op101(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
