/*
 * Takes a ConstantPool and forwards high and reader to Format22c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * iput-byte, format 22c.
 */
public class Op93 extends Format22c {

	public Op93(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
