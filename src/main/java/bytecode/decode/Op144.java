/*
 * Hands high and reader unchanged to Format23x and adds no behavior.
 */
package bytecode.decode;

/**
 * add-int, format 23x.
 */
public class Op144 extends Format23x {

	public Op144(int high, ShortReader reader) {
		super(high, reader);
	}
}
