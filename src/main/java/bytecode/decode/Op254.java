/*
 * Its constructor takes a ConstantPool and forwards high and reader to Format21c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * const-method-handle, format 21c.
 */
public class Op254 extends Format21c {

	public Op254(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
