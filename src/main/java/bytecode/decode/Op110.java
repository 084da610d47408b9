/*
 * Decoded invoke-virtual: method index b, argument count a, registers c through g.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * invoke-virtual, format 35c.
 */
public class Op110 extends Format35c implements Store {

	public Op110(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
