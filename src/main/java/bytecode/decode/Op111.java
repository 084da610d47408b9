/*
 * Decoded invoke-super; the Cast marker flags it as feeding a following move-result.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * invoke-super, format 35c.
 */
public class Op111 extends Format35c implements Cast {

	public Op111(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
