/*
 * Reuses Format31i: b is the 32-bit string index as readInt returns it.
 */
package bytecode.decode;

/**
 * Format 31c: AA|op BBBBBBBB, register vAA and the 32-bit string index.
 */
public abstract class Format31c extends Format31i {

	protected Format31c(int high, ShortReader reader) {
		super(high, reader);
	}
}
