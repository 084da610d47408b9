/*
 * Takes a ConstantPool and forwards high and reader to Format22c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * iput-wide, format 22c.
 */
public class Op90 extends Format22c {

	public Op90(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
