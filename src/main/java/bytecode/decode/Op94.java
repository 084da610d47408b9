/*
 * Takes a ConstantPool and forwards high and reader to Format22c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * iput-char, format 22c.
 */
public class Op94 extends Format22c {

	public Op94(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
