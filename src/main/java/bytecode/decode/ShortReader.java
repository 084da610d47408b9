/*
 * Walks a window of a code-unit buffer for the decoder. The decoder calls hasMore, then calls
 * readShort twice for an instruction's first unit, then calls readUnit, readInt or readLong for
 * the rest. Every call shares pos, and split ties the two readShort calls to one unit.
 */
package bytecode.decode;

import java.nio.ShortBuffer;

/**
 * Reads Dalvik code units from a ShortBuffer, from off up to off + len. The first unit of an
 * instruction goes out in two halves through readShort: its high byte, then its low byte, the
 * opcode. The instruction then reads the rest of its units whole.
 */
public class ShortReader {
	public final ShortBuffer code;
	public final int off;
	public final int end;
	public int pos;
	/** Set between the two halves of an instruction's first unit. */
	public boolean split;
	/** Address of the instruction being read, in code units from off. */
	public int start;
	public int opcode;

	public ShortReader(int off, int len, ShortBuffer code) {
		this.code = code;
		this.off = off;
		this.end = off + len;
		this.pos = off;
	}

	public boolean hasMore() {
		// split keeps the low half readable even after pos has reached end.
		return split || pos < end;
	}

	public int readShort() {
		if (split) {
			split = false;
			// pos has already moved past this unit, so it is read at pos - 1; for unit 0x1201 the
			// first call gives 0x12 and this one 0x01.
			return opcode = code.get(pos - 1) & 0xff;
		}
		start = pos - off;
		split = true;
		return (code.get(pos++) >> 8) & 0xff;
	}

	public int readUnit() {
		return code.get(pos++) & 0xffff;
	}

	/** Two units, the low one first. */
	public int readInt() {
		int low = readUnit();
		// Units 0x5678 then 0x1234 give 0x12345678.
		return low | readUnit() << 16;
	}

	public long readLong() {
		long low = readInt() & 0xffffffffL;
		return low | (long) readInt() << 32;
	}
}
