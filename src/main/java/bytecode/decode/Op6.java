/*
 * Hands high and reader unchanged to Format32x and adds no behavior.
 */
package bytecode.decode;

/**
 * move-wide/16, format 32x.
 */
public class Op6 extends Format32x {

	public Op6(int high, ShortReader reader) {
		super(high, reader);
	}
}
