/*
 * Decoded invoke-static/range, calling method b with a consecutive registers from c.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * invoke-static/range, format 3rc.
 */
public class Op119 extends Format3rc implements Arith {

	public Op119(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
