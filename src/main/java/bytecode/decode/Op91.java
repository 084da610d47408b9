/*
 * Takes a ConstantPool and forwards high and reader to Format22c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * iput-object, format 22c.
 */
public class Op91 extends Format22c {

	public Op91(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
