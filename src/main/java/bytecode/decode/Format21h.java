/*
 * Reads BBBB exactly as Format21s, sign-extended and unshifted, leaving any shift to whoever uses
 * b.
 */
package bytecode.decode;

/**
 * Format 21h: AA|op BBBB, register vAA and BBBB, the top 16 bits of the literal.
 */
public abstract class Format21h extends Format21s {

	protected Format21h(int high, ShortReader reader) {
		super(high, reader);
	}
}
