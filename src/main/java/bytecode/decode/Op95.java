/*
 * Takes a ConstantPool and forwards high and reader to Format22c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * iput-short, format 22c.
 */
public class Op95 extends Format22c {

	public Op95(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
