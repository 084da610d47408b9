/*
 * Holds the array register and the value registers with their fields; it implements only Insn, so
 * it has no opcode, offset or size.
 */
package bytecode.decode;

import analysis.resolve.Descriptor2;

/**
 * The dex form of an array of a record's field values (app.collect.ArrayValue): the register of
 * the array, the registers of the values, and the fields they are of, in the same order.
 */
public final class ElementTable implements Insn {
	public final int register;
	public final int[] registers;
	/**
	 * Typed by the imported analysis.resolve.Descriptor2, which shadows this package's
	 * Descriptor2.
	 */
	public final Descriptor2[] fields;

	public ElementTable(int register, int[] registers, Descriptor2[] fields) {
		this.register = register;
		this.registers = registers;
		this.fields = fields;
	}
}
