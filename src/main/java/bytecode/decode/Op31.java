/*
 * Takes a ConstantPool and forwards high and reader to Format21c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * check-cast, format 21c.
 */
public class Op31 extends Format21c {

	public Op31(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
