/*
 * Hands high and reader unchanged to Format21h and adds no behavior.
 */
package bytecode.decode;

/**
 * const/high16, format 21h.
 */
public class Op21 extends Format21h {

	public Op21(int high, ShortReader reader) {
		super(high, reader);
	}
}
