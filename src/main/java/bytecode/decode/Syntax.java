/*
 * Decoded const-wide/high16 instruction; Format21h reads its register and 16-bit high literal.
 */
package bytecode.decode;

/**
 * const-wide/high16, format 21h.
 */
public class Syntax extends Format21h {

	public Syntax(int high, ShortReader reader) {
		super(high, reader);
	}
}
