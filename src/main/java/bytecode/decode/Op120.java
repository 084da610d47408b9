/*
 * Decoded invoke-interface/range: a consecutive argument registers from vCCCC, interface method
 * index b.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * invoke-interface/range, format 3rc.
 */
public class Op120 extends Format3rc implements Unary {

	public Op120(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
