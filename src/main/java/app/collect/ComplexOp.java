/*
 * Collects the instructions emitted for operations, in call order, and asks its allocator for the
 * register slots of values.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

import bytecode.decode.Insn;

/** Turns operations into dex instructions on the registers that its allocator gives their values. */
public class ComplexOp {
    public final Allocator allocator;
    public final List<Insn> emitted = new ArrayList<>();

    public ComplexOp(Allocator allocator) {
        this.allocator = allocator;
    }

    public int slotOf(int instruction, Block value) {
        // The allocator takes the value first and the instruction second, the reverse of this
        // method's order.
        return allocator.hash(value, instruction);
    }

    /** The allocator, which tells whether an operation can take a two-address form. */
    public Allocator constantsEnabled() {
        return allocator;
    }

    public void emit(AbstractInstruction operation, Insn instruction) {
        // The operation is not kept and only the instruction is appended, so emitted holds the
        // instructions in the order emit was called.
        emitted.add(instruction);
    }
}
