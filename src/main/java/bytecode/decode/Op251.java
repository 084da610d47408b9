/*
 * Extends Format4rcc and implements Return; its constructor forwards high and reader to
 * Format4rcc.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * invoke-polymorphic/range, format 4rcc.
 */
public class Op251 extends Format4rcc implements Return {

	public Op251(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
