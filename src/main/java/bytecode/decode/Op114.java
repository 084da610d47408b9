/*
 * Decoded invoke-interface with up to five registers; Field marks it as a result producer.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * invoke-interface, format 35c.
 */
public class Op114 extends Format35c implements Field {

	public Op114(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
