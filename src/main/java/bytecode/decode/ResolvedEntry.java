/*
 * Decoded invoke-custom/range instruction, whose register range and index Format3rc reads from the
 * reader.
 */
package bytecode.decode;

import app.collect.ConstantPool;

/**
 * invoke-custom/range, format 3rc.
 */
public class ResolvedEntry extends Format3rc implements Goto {

	public ResolvedEntry(int high, ShortReader reader, ConstantPool pool) {
		super(high, reader);
	}
}
