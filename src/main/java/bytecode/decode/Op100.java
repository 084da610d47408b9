/*
 * Decoded sget-byte: vAA receives the static field at index b.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * sget-byte, format 21c.
 */
public class Op100 extends Format21c {

	public Op100(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
