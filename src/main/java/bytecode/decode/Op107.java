/*
 * Decoded sput-byte: stores vAA into the static byte field b.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * sput-byte, format 21c.
 */
public class Op107 extends Format21c {

	public Op107(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
