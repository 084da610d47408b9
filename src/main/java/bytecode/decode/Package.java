/*
 * Forwards high and reader to the Format23x constructor with no changes.
 */
package bytecode.decode;

/**
 * aput-object, format 23x.
 */
public class Package extends Format23x {

	public Package(int high, ShortReader reader) {
		super(high, reader);
	}
}
