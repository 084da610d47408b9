/*
 * Hands high and reader unchanged to Reference and adds no behavior.
 */
package bytecode.decode;

/**
 * fill-array-data, format 31t.
 */
public class Op38 extends Reference {

	public Op38(int high, ShortReader reader) {
		super(high, reader);
	}
}
