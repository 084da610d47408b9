/*
 * Hands high and reader unchanged to Format23x and adds no behavior.
 */
package bytecode.decode;

/**
 * aget, format 23x.
 */
public class Op68 extends Format23x {

	public Op68(int high, ShortReader reader) {
		super(high, reader);
	}
}
