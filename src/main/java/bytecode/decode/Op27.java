/*
 * Its constructor takes a ConstantPool and forwards high and reader to Format31c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * const-string/jumbo, format 31c.
 */
public class Op27 extends Format31c {

	public Op27(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
