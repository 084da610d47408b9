/*
 * Decoded invoke-virtual/range; Call marks it as one whose result move-result can take.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * invoke-virtual/range, format 3rc.
 */
public class Op116 extends Format3rc implements Call {

	public Op116(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
