/*
 * Its constructor takes a ConstantPool and forwards high and reader to Format21c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * const-method-type, format 21c.
 */
public class Op255 extends Format21c {

	public Op255(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
