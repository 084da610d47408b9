/*
 * Passes high and reader straight to BinaryOpU and adds nothing else.
 */
package bytecode.decode;

/**
 * div-double/2addr, format 12x.
 */
public class Op206 extends BinaryOpU {

	public Op206(int high, ShortReader reader) {
		super(high, reader);
	}
}
