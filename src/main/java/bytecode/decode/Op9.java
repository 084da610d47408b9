/*
 * Passes high and reader straight to Format32x and adds nothing else.
 */
package bytecode.decode;

/**
 * move-object/16, format 32x.
 */
public class Op9 extends Format32x {

	public Op9(int high, ShortReader reader) {
		super(high, reader);
	}
}
