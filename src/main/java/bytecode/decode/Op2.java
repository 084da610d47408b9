/*
 * Hands high and reader unchanged to Format22x and adds no behavior.
 */
package bytecode.decode;

/**
 * move/from16, format 22x.
 */
public class Op2 extends Format22x {

	public Op2(int high, ShortReader reader) {
		super(high, reader);
	}
}
