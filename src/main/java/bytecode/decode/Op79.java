/*
 * Hands high and reader unchanged to Format23x and adds no behavior.
 */
package bytecode.decode;

/**
 * aput-byte, format 23x.
 */
public class Op79 extends Format23x {

	public Op79(int high, ShortReader reader) {
		super(high, reader);
	}
}
