/*
 * Decoded sput: stores vAA into the static field at index b.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * sput, format 21c.
 */
public class Op103 extends Format21c {

	public Op103(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
