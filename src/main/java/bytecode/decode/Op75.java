/*
 * Hands high and reader unchanged to Format23x and adds no behavior.
 */
package bytecode.decode;

/**
 * aput, format 23x.
 */
public class Op75 extends Format23x {

	public Op75(int high, ShortReader reader) {
		super(high, reader);
	}
}
