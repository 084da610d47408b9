/*
 * Forwards high and reader to the Format23x constructor with no changes.
 */
package bytecode.decode;

/**
 * or-long, format 23x.
 */
public class Op161 extends Format23x {

	public Op161(int high, ShortReader reader) {
		super(high, reader);
	}
}
