/*
 * Hands high and reader unchanged to Format23x and adds no behavior.
 */
package bytecode.decode;

/**
 * rem-float, format 23x.
 */
public class Op170 extends Format23x {

	public Op170(int high, ShortReader reader) {
		super(high, reader);
	}
}
