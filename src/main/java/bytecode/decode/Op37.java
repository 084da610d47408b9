/*
 * Extends Format3rc and implements Load; its constructor forwards high and reader to Format3rc.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * filled-new-array/range, format 3rc.
 */
public class Op37 extends Format3rc implements Load {

	public Op37(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
