/*
 * Takes a ConstantPool and forwards high and reader to Format22c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * iget, format 22c.
 */
public class Op82 extends Format22c {

	public Op82(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
