/*
 * Hands high and reader unchanged to Format23x and adds no behavior.
 */
package bytecode.decode;

/**
 * add-float, format 23x.
 */
public class Op166 extends Format23x {

	public Op166(int high, ShortReader reader) {
		super(high, reader);
	}
}
