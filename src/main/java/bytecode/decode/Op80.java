/*
 * Forwards high and reader to the Format23x constructor with no changes.
 */
package bytecode.decode;

/**
 * aput-char, format 23x.
 */
public class Op80 extends Format23x {

	public Op80(int high, ShortReader reader) {
		super(high, reader);
	}
}
