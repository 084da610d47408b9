/*
 * Hands high and reader unchanged to Format23x and adds no behavior.
 */
package bytecode.decode;

/**
 * cmpl-double, format 23x.
 */
public class Op47 extends Format23x {

	public Op47(int high, ShortReader reader) {
		super(high, reader);
	}
}
