/*
 * Decoded sput-short: stores vAA into the static short field b.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * sput-short, format 21c.
 */
public class Op109 extends Format21c {

	public Op109(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
