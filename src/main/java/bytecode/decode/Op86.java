/*
 * Takes a ConstantPool and forwards high and reader to Format22c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * iget-byte, format 22c.
 */
public class Op86 extends Format22c {

	public Op86(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
