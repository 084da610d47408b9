/*
 * Takes a ConstantPool and forwards high and reader to Format22c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * new-array, format 22c.
 */
public class Op35 extends Format22c {

	public Op35(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
