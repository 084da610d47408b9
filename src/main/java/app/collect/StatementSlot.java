/*
 * A mutable slot holding an instruction and what is known of its value. Only instruction decides
 * emptiness, so info may be set on an empty slot.
 */
package app.collect;

import analysis.resolve.Descriptor;

/** A place in a statement that may hold an instruction (SwapChecker); empty when it holds none. */
public class StatementSlot {
    public SlotInstruction instruction;
    public Info info;

    public boolean isEmpty() {
        return instruction == null;
    }

    public Info getInfo() {
        return info;
    }

    /** What is known of the value in a slot. */
    public interface Info {
        Type getType();

        boolean isSynthetic();

        /** True when the factory's rules take the value. */
        boolean accept(Descriptor factory);
    }

    public interface Type {
        /** True for a value that one slot holds whole. */
        boolean isSingleValue();
    }
}
