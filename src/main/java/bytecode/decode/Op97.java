/*
 * Takes a ConstantPool and forwards high and reader to Format21c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * sget-wide, format 21c.
 */
public class Op97 extends Format21c {

	public Op97(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
