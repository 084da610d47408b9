/*
 * Takes a ConstantPool and forwards high and reader to Format22c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * iput, format 22c.
 */
public class Op89 extends Format22c {

	public Op89(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
