/*
 * Takes a ConstantPool and forwards high and reader to Format21c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * new-instance, format 21c.
 */
public class Op34 extends Format21c {

	public Op34(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
