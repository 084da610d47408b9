/*
 * An abstract base for payload instructions: its constructor takes only a reader and hands it to
 * Instruction, unlike the opcode classes, which also take high, and isEntry always returns true
 * for every subclass.
 */
package bytecode.decode;

/**
 * A payload: the table of a switch or the data of fill-array-data, which the instruction reaches
 * through its offset. Its first unit, read by the decoder, is the identifier 0x0100, 0x0200 or
 * 0x0300.
 */
public abstract class Payload extends Instruction {

	protected Payload(ShortReader reader) {
		super(reader);
	}

	@Override
	public boolean isEntry() {
		return true;
	}
}
