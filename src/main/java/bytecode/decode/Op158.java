/*
 * Passes high and reader straight to TernaryOpZ and adds nothing else.
 */
package bytecode.decode;

/**
 * div-long, format 23x.
 */
public class Op158 extends TernaryOpZ {

	public Op158(int high, ShortReader reader) {
		super(high, reader);
	}
}
