/*
 * Cursor over a fixed list of instructions that hands them out one at a time, advancing a mutable
 * position and clamping reads at the final element.
 */
package app.collect;

import java.util.List;

/** A block's instructions from a position on; past the last it gives the last, the block's end. */
public final class NodeCursor implements InstructionCursor {
    private final List<AbstractInstruction> instructions;
    private int position;

    public NodeCursor(List<AbstractInstruction> instructions, int position) {
        this.instructions = instructions;
        this.position = position;
    }

    @Override
    public AbstractInstruction next() {
        // The position keeps growing but the read is clamped, so with 3 instructions the calls at
        // positions 2, 3 and 4 all return index 2; an empty list asks get for index -1.
        return instructions.get(Math.min(position++, instructions.size() - 1));
    }
}
