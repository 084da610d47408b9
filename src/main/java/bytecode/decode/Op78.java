/*
 * Forwards high and reader to the Format23x constructor with no changes.
 */
package bytecode.decode;

/**
 * aput-boolean, format 23x.
 */
public class Op78 extends Format23x {

	public Op78(int high, ShortReader reader) {
		super(high, reader);
	}
}
