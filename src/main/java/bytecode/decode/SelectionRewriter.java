/*
 * Decoded rem-long instruction; Format23x reads its three register operands.
 */
package bytecode.decode;

/**
 * rem-long, format 23x.
 */
public class SelectionRewriter extends Format23x {

	public SelectionRewriter(int high, ShortReader reader) {
		super(high, reader);
	}
}
