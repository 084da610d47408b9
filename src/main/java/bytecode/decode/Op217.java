/*
 * Hands high and reader unchanged to Format22b and adds no behavior.
 */
package bytecode.decode;

/**
 * rsub-int/lit8, format 22b.
 */
public class Op217 extends Format22b {

	public Op217(int high, ShortReader reader) {
		super(high, reader);
	}
}
