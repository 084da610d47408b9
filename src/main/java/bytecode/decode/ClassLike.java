/*
 * Decoded mul-double/2addr: opcode and offset come from the reader, not fixed at 0xcd.
 */
package bytecode.decode;

/**
 * mul-double/2addr, format 12x.
 */
public class ClassLike extends IntBinaryOp {

	public ClassLike(int high, ShortReader reader) {
		super(high, reader);
	}
}
