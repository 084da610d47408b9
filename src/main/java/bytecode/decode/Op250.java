/*
 * Extends Format45cc and implements Branch; its constructor forwards high and reader to
 * Format45cc.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * invoke-polymorphic, format 45cc.
 */
public class Op250 extends Format45cc implements Branch {

	public Op250(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
