/*
 * Forwards high and reader to the Format23x constructor with no changes.
 */
package bytecode.decode;

/**
 * xor-int, format 23x.
 */
public class Op151 extends Format23x {

	public Op151(int high, ShortReader reader) {
		super(high, reader);
	}
}
