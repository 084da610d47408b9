/*
 * Takes a ConstantPool and forwards high and reader to Format21c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * const-class, format 21c.
 */
public class Op28 extends Format21c {

	public Op28(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
