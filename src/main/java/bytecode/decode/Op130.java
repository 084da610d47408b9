/*
 * Decoded int-to-float: converts int vB to a float in vA.
 */
package bytecode.decode;

/**
 * int-to-float, format 12x.
 */
public class Op130 extends Format12x {

	public Op130(int high, ShortReader reader) {
		super(high, reader);
	}
}
