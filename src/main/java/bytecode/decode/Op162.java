/*
 * Hands high and reader unchanged to Format23x and adds no behavior.
 */
package bytecode.decode;

/**
 * xor-long, format 23x.
 */
public class Op162 extends Format23x {

	public Op162(int high, ShortReader reader) {
		super(high, reader);
	}
}
