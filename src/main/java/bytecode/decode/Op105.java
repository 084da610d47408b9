/*
 * Decoded sput-object: stores reference vAA into the static field at index b.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * sput-object, format 21c.
 */
public class Op105 extends Format21c {

	public Op105(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
