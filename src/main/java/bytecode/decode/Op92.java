/*
 * Takes a ConstantPool and forwards high and reader to Format22c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * iput-boolean, format 22c.
 */
public class Op92 extends Format22c {

	public Op92(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
