/*
 * Decoded move-result-object into vAA; Invoke is the marker for this move.
 */
package bytecode.decode;

/**
 * move-result-object, format 11x.
 */
public class Op12 extends Format11x implements Invoke {

	public Op12(int high, ShortReader reader) {
		super(high, reader);
	}
}
