/*
 * Takes a ConstantPool and forwards high and reader to Format21c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * sget-boolean, format 21c.
 */
public class Op99 extends Format21c {

	public Op99(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
