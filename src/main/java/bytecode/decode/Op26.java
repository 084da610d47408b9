/*
 * Takes a ConstantPool and forwards high and reader to Format21c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * const-string, format 21c.
 */
public class Op26 extends Format21c {

	public Op26(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
