/*
 * Takes a ConstantPool and forwards high and reader to Format22c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * iget-wide, format 22c.
 */
public class Op83 extends Format22c {

	public Op83(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
