/*
 * Decoded invoke-static instruction, whose argument registers and method index Format35c reads.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * invoke-static, format 35c.
 */
public class Tail extends Format35c implements Index {

	public Tail(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
