/*
 * Decoded double-to-float, converting vB into vA via Format12x fields.
 */
package bytecode.decode;

/**
 * double-to-float, format 12x.
 */
public class InsnVisitor extends Format12x {

	public InsnVisitor(int high, ShortReader reader) {
		super(high, reader);
	}
}
