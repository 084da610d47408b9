/*
 * shl-int/lit8 instruction, made by the decoder from a reader or directly from its operands.
 */
package bytecode.decode;

/**
 * shl-int/lit8, format 22b.
 */
public class ViolationFactory extends Format22b {

	public ViolationFactory(int high, ShortReader reader) {
		super(high, reader);
	}

	public ViolationFactory(int a, int b, int c) {
		super(0xe0, a, b, c);
	}
}
