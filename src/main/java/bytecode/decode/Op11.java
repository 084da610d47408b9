/*
 * Decoded move-result-wide into pair vAA; Dispatch marks it as taking a wide result.
 */
package bytecode.decode;

/**
 * move-result-wide, format 11x.
 */
public class Op11 extends Format11x implements Dispatch {

	public Op11(int high, ShortReader reader) {
		super(high, reader);
	}
}
