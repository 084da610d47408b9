/*
 * Decoded sput-wide: stores register pair vAA into static field b.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * sput-wide, format 21c.
 */
public class Op104 extends Format21c {

	public Op104(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
