/*
 * Decoded invoke-super/range: a registers starting at vCCCC, method index b.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * invoke-super/range, format 3rc.
 */
public class Op117 extends Format3rc implements Test {

	public Op117(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
