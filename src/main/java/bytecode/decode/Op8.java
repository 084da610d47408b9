/*
 * Passes high and reader straight to Format22x and adds nothing else.
 */
package bytecode.decode;

/**
 * move-object/from16, format 22x.
 */
public class Op8 extends Format22x {

	public Op8(int high, ShortReader reader) {
		super(high, reader);
	}
}
