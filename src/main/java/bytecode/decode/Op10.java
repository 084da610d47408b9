/*
 * Decoded move-result into vAA; the Label marker sets it apart from other moves.
 */
package bytecode.decode;

/**
 * move-result, format 11x.
 */
public class Op10 extends Format11x implements Label {

	public Op10(int high, ShortReader reader) {
		super(high, reader);
	}
}
