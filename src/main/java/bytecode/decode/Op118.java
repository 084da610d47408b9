/*
 * Decoded invoke-direct/range; Fetch marks it as one whose result move-result can take.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * invoke-direct/range, format 3rc.
 */
public class Op118 extends Format3rc implements Fetch {

	public Op118(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
