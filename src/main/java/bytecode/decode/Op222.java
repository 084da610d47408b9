/*
 * Hands high and reader unchanged to Format22b and adds no behavior.
 */
package bytecode.decode;

/**
 * or-int/lit8, format 22b.
 */
public class Op222 extends Format22b {

	public Op222(int high, ShortReader reader) {
		super(high, reader);
	}
}
