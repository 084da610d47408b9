/*
 * Hands high and reader unchanged to BinaryOpY and adds no behavior.
 */
package bytecode.decode;

/**
 * div-int/2addr, format 12x.
 */
public class Op179 extends BinaryOpY {

	public Op179(int high, ShortReader reader) {
		super(high, reader);
	}
}
