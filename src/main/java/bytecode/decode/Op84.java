/*
 * Takes a ConstantPool and forwards high and reader to Format22c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * iget-object, format 22c.
 */
public class Op84 extends Format22c {

	public Op84(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
