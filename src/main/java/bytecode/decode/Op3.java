/*
 * Hands high and reader unchanged to Format32x and adds no behavior.
 */
package bytecode.decode;

/**
 * move/16, format 32x.
 */
public class Op3 extends Format32x {

	public Op3(int high, ShortReader reader) {
		super(high, reader);
	}
}
