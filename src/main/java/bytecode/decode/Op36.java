/*
 * Extends Format35c, carries the empty Push marker, and forwards high and reader to Format35c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * filled-new-array, format 35c.
 */
public class Op36 extends Format35c implements Push {

	public Op36(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
