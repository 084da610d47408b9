/*
 * ushr-long instruction, made by the decoder from a reader or directly from three register
 * operands.
 */
package bytecode.decode;

/**
 * ushr-long, format 23x.
 */
public class Rule extends Format23x {

	public Rule(int high, ShortReader reader) {
		super(high, reader);
	}

	public Rule(int a, int b, int c) {
		super(0xa5, a, b, c);
	}
}
