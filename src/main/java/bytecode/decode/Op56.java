/*
 * Hands high and reader unchanged to Format21t and adds no behavior.
 */
package bytecode.decode;

/**
 * if-eqz, format 21t.
 */
public class Op56 extends Format21t {

	public Op56(int high, ShortReader reader) {
		super(high, reader);
	}
}
