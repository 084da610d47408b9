/*
 * Forwards high and reader to the Format22s constructor with no changes.
 */
package bytecode.decode;

/**
 * xor-int/lit16, format 22s.
 */
public class Op215 extends Format22s {

	public Op215(int high, ShortReader reader) {
		super(high, reader);
	}
}
