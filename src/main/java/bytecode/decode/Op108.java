/*
 * Decoded sput-char: stores vAA into the static char field b.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * sput-char, format 21c.
 */
public class Op108 extends Format21c {

	public Op108(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
