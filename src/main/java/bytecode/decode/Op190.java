/*
 * Hands high and reader unchanged to BinaryOpZ and adds no behavior.
 */
package bytecode.decode;

/**
 * div-long/2addr, format 12x.
 */
public class Op190 extends BinaryOpZ {

	public Op190(int high, ShortReader reader) {
		super(high, reader);
	}
}
