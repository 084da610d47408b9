/*
 * Decoded move-exception storing the caught exception into vAA, via Switch's constructor.
 */
package bytecode.decode;

/**
 * move-exception, format 11x.
 */
public class Op13 extends Switch {

	public Op13(int high, ShortReader reader) {
		super(high, reader);
	}
}
