/*
 * Hands high and reader unchanged to Format23x and adds no behavior.
 */
package bytecode.decode;

/**
 * aget-byte, format 23x.
 */
public class Op72 extends Format23x {

	public Op72(int high, ShortReader reader) {
		super(high, reader);
	}
}
