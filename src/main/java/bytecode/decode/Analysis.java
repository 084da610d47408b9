/*
 * Passes its arguments unchanged to the Format23x constructor.
 */
package bytecode.decode;

/**
 * aget-boolean, format 23x.
 */
public class Analysis extends Format23x {

	public Analysis(int high, ShortReader reader) {
		super(high, reader);
	}
}
