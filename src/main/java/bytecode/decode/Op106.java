/*
 * Decoded sput-boolean: stores vAA into the static boolean field b.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * sput-boolean, format 21c.
 */
public class Op106 extends Format21c {

	public Op106(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
