/*
 * ushr-int/2addr, decoded from a reader or built with opcode 0xba from vA and vB.
 */
package bytecode.decode;

/**
 * ushr-int/2addr, format 12x.
 */
public class Descriptor2 extends Format12x {

	public Descriptor2(int high, ShortReader reader) {
		super(high, reader);
	}

	public Descriptor2(int a, int b) {
		super(0xba, a, b);
	}
}
