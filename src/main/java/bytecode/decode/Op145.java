/*
 * Hands high and reader unchanged to Format23x and adds no behavior.
 */
package bytecode.decode;

/**
 * sub-int, format 23x.
 */
public class Op145 extends Format23x {

	public Op145(int high, ShortReader reader) {
		super(high, reader);
	}
}
