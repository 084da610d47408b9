/*
 * Hands high and reader unchanged to Format23x and adds no behavior.
 */
package bytecode.decode;

/**
 * aput-short, format 23x.
 */
public class Op81 extends Format23x {

	public Op81(int high, ShortReader reader) {
		super(high, reader);
	}
}
