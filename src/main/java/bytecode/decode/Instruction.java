/*
 * Base of every decoded or built instruction: subclasses supply delta and operand fields, and
 * override the predicates, targets and span that a block builder reads to find payloads, branches
 * and handler edges. The reader constructor takes opcode and start offset from the ShortReader;
 * the opcode constructor serves builders and leaves offset at -1.
 */
package bytecode.decode;

/**
 * A Dalvik instruction. One that is decoded keeps its opcode and its address (offset, in code units
 * from the start of the code); one that the compiler builds has the address -1 until it is laid out.
 */
public abstract class Instruction implements Insn, Operation, DecodedInsn {
	public static final Instruction[] EMPTY = new Instruction[0];

	public final int opcode;
	/**
	 * Not final, unlike opcode, so a built instruction's address can be set once known.
	 */
	public int offset = -1;

	protected Instruction(ShortReader reader) {
		this.opcode = reader.opcode;
		this.offset = reader.start;
	}

	protected Instruction(int opcode) {
		this.opcode = opcode;
	}

	public int offset() {
		return offset;
	}

	/** Size in code units, the step from this instruction to the next. */
	public abstract int delta();

	/** True for the payloads (switch tables and array data), which are data, not code. */
	public boolean isEntry() {
		return false;
	}

	/** True for the payload of a switch: its keys and targets. */
	public boolean isKeyed() {
		return false;
	}

	/**
	 * True when the instruction can throw, so that the handlers of a try region that covers it
	 * follow it: resolving a constant or type, monitors, allocation, array and field access,
	 * invokes, throw, and integer division and remainder.
	 */
	public boolean isJump() {
		return canThrow(opcode);
	}

	/** True when an instruction of the opcode can throw (isJump tells which). */
	public static boolean canThrow(int op) {
		switch (op) {
		// Example: 0x93, div-int, is listed and gives true; 0x92, mul-int, falls to the default
		// and gives false.
		case 0x93: case 0x94: case 0x9e: case 0x9f: // div and rem of int and long
		case 0xb3: case 0xb4: case 0xbe: case 0xbf: // their /2addr forms
		case 0xd3: case 0xd4: case 0xdb: case 0xdc: // and their /lit16 and /lit8 forms
			return true;
		default:
			// 0x1a to 0x27 run from const-string to throw, 0x44 to 0x78 cover array, field and
			// invoke opcodes apart from 0x73, and 0xfa up are invoke-polymorphic, invoke-custom
			// and the method handle and type constants.
			return op >= 0x1a && op <= 0x27 || op >= 0x44 && op <= 0x78 && op != 0x73 || op >= 0xfa;
		}
	}

	/** True for packed-switch and sparse-switch, whose targets sit in a payload. */
	public boolean isPending() {
		return false;
	}

	/** True for fill-array-data, whose data sits in a payload. */
	public boolean hasReference() {
		return false;
	}

	/**
	 * The branch targets relative to this instruction, the fall-through included for a
	 * conditional branch; none for a return, which ends its block; null when it does not branch.
	 */
	public int[] targets() {
		// 0x0e to 0x11 are return-void, return, return-wide and return-object: an empty array ends
		// the block with no successor, while null means no branch.
		return opcode >= 0x0e && opcode <= 0x11 ? new int[0] : null;
	}

	/** Adds this instruction's IR to the block the builder is building. */
	public void emit(app.collect.CodeEmitter2 emitter) {
		emitter.emitDex(this);
	}

	/** Where this instruction's payload lies, relative to it; 0 when it has none. */
	public int span() {
		return 0;
	}
}
