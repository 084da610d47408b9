/*
 * Takes a ConstantPool and forwards high and reader to Format22c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * iget-boolean, format 22c.
 */
public class Op85 extends Format22c {

	public Op85(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
