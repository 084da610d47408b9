/*
 * div-int over three registers, decoded or built with 0x93; canThrow lists 0x93.
 */
package bytecode.decode;

/**
 * div-int, format 23x, as InstructionDecoder decodes it and NumericOps builds it.
 */
public class Item extends Format23x {

	public Item(int high, ShortReader reader) {
		super(high, reader);
	}

	public Item(int a, int b, int c) {
		super(0x93, a, b, c);
	}
}
