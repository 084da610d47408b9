/*
 * Forwards high and reader to the TernaryOpV constructor with no changes.
 */
package bytecode.decode;

/**
 * div-float, format 23x.
 */
public class Op169 extends TernaryOpV {

	public Op169(int high, ShortReader reader) {
		super(high, reader);
	}
}
