/*
 * Decoded invoke-direct: Format35c keeps the method index in b and up to five argument registers.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * invoke-direct, format 35c.
 */
public class DefaultFactory extends Format35c implements Compare {

	public DefaultFactory(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
