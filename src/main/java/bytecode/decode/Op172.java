/*
 * Hands high and reader unchanged to Format23x and adds no behavior.
 */
package bytecode.decode;

/**
 * sub-double, format 23x.
 */
public class Op172 extends Format23x {

	public Op172(int high, ShortReader reader) {
		super(high, reader);
	}
}
