/*
 * Hands high and reader unchanged to Format22t and adds no behavior.
 */
package bytecode.decode;

/**
 * if-ge, format 22t.
 */
public class Op53 extends Format22t {

	public Op53(int high, ShortReader reader) {
		super(high, reader);
	}
}
