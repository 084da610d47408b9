/*
 * Reuses Format22x's layout: a is vAA and b the 16-bit index, read without sign-extension.
 */
package bytecode.decode;

/**
 * Format 21c: AA|op BBBB, register vAA and the index BBBB.
 */
public abstract class Format21c extends Format22x {

	protected Format21c(int high, ShortReader reader) {
		super(high, reader);
	}
}
