/*
 * Takes a ConstantPool and forwards high and reader to Format22c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * instance-of, format 22c.
 */
public class Op32 extends Format22c {

	public Op32(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
