/*
 * Decoded mul-int/lit16 with two registers and a 16-bit literal, via TernaryOp.
 */
package bytecode.decode;

/**
 * mul-int/lit16, format 22s.
 */
public class InvalidMessageException extends TernaryOp {

	public InvalidMessageException(int high, ShortReader reader) {
		super(high, reader);
	}
}
