/*
 * Hands high and reader unchanged to Format30t and adds no behavior.
 */
package bytecode.decode;

/**
 * goto/32, format 30t.
 */
public class Op42 extends Format30t {

	public Op42(int high, ShortReader reader) {
		super(high, reader);
	}
}
