/*
 * Records each instruction's opcode in a bit set; nothing here clears a bit, so mayHave stays true
 * once an opcode is recorded.
 */
package app.collect;

import java.util.BitSet;

/** Which kinds of instruction (by opcode) a body holds, so that passes can skip bodies without them. */
public final class Location {
    public final BitSet opcodes = new BitSet();

    public void record(AbstractInstruction instruction) {
        opcodes.set(instruction.opcode());
    }

    public boolean mayHave(int opcode) {
        return opcodes.get(opcode);
    }
}
