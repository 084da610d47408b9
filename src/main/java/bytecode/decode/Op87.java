/*
 * Takes a ConstantPool and forwards high and reader to Format22c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * iget-char, format 22c.
 */
public class Op87 extends Format22c {

	public Op87(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
