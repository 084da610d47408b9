/*
 * Hands high and reader unchanged to Format22b and adds no behavior.
 */
package bytecode.decode;

/**
 * xor-int/lit8, format 22b.
 */
public class Op223 extends Format22b {

	public Op223(int high, ShortReader reader) {
		super(high, reader);
	}
}
