/*
 * Extends Format35c and implements Throw; its constructor forwards high and reader to Format35c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * invoke-custom, format 35c.
 */
public class Op252 extends Format35c implements Throw {

	public Op252(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
