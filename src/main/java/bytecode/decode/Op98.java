/*
 * Takes a ConstantPool and forwards high and reader to Format21c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * sget-object, format 21c.
 */
public class Op98 extends Format21c {

	public Op98(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
