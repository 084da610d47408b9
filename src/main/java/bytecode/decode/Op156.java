/*
 * Hands high and reader unchanged to Format23x and adds no behavior.
 */
package bytecode.decode;

/**
 * sub-long, format 23x.
 */
public class Op156 extends Format23x {

	public Op156(int high, ShortReader reader) {
		super(high, reader);
	}
}
