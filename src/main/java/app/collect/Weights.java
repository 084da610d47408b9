/*
 * Measures an instruction's stack effect from its operand and out-value blocks, counting only
 * blocks whose isFixed holds.
 */
package app.collect;

/** What an instruction does to the height of the operand stack, in the CF lowering. */
public final class Weights {
    private Weights() {
    }

    /** The number of stack values the instruction takes. */
    public static int tailWeight(AbstractInstruction instruction) {
        int taken = 0;
        for (Block operand : instruction.operands) {
            // Only fixed operands count; e.g. operands that are fixed, not fixed, fixed give 2.
            if (operand.isFixed()) {
                taken++;
            }
        }
        return taken;
    }

    /** The number of stack values the instruction leaves: one when its out value is on the stack. */
    public static int headWeight(AbstractInstruction instruction) {
        // A null out value counts as 0.
        return instruction.outValue != null && instruction.outValue.isFixed() ? 1 : 0;
    }
}
