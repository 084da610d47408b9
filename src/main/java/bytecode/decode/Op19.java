/*
 * Forwards high and reader to the Format21s constructor with no changes.
 */
package bytecode.decode;

/**
 * const/16, format 21s.
 */
public class Op19 extends Format21s {

	public Op19(int high, ShortReader reader) {
		super(high, reader);
	}
}
