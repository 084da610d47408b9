/*
 * Forwards high and reader to the Format22x constructor with no changes.
 */
package bytecode.decode;

/**
 * move-wide/from16, format 22x.
 */
public class Op5 extends Format22x {

	public Op5(int high, ShortReader reader) {
		super(high, reader);
	}
}
