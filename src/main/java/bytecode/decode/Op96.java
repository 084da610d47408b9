/*
 * Takes a ConstantPool and forwards high and reader to Format21c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * sget, format 21c.
 */
public class Op96 extends Format21c {

	public Op96(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
