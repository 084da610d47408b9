/*
 * Decoded or-int/lit16: vA gets vB ORed with the literal c.
 */
package bytecode.decode;

/**
 * or-int/lit16, format 22s.
 */
public class NoneResult extends Format22s {

	public NoneResult(int high, ShortReader reader) {
		super(high, reader);
	}
}
