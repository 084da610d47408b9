/*
 * Hands high and reader unchanged to Format22t and adds no behavior.
 */
package bytecode.decode;

/**
 * if-eq, format 22t.
 */
public class Op50 extends Format22t {

	public Op50(int high, ShortReader reader) {
		super(high, reader);
	}
}
