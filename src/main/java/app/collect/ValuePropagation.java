/*
 * Removes dead instructions from a FlowGraph with a worklist. Starting from one instruction, each
 * one that still has an owner, has an outValue that does not report hasValue, cannot throw and is
 * not a call is taken out. Its operands then drop it from their users, and the instructions
 * defining those operands are queued to be checked in turn.
 */
package app.collect;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Follows a change to a body's instructions (DependencyTracker2, MethodInliner2): an instruction
 * whose value nothing reads any more, and that cannot throw, goes, and so do the instructions that
 * only it read, in turn.
 */
public final class ValuePropagation {
    private ValuePropagation() {
    }

    /** After an access was resolved: drops it if its value is no longer read. */
    public static void apply(FlowGraph body, AbstractInstruction access) {
        propagate(body, access);
    }

    public static void propagate(FlowGraph body, AbstractInstruction start) {
        Deque<AbstractInstruction> work = new ArrayDeque<>();
        work.add(start);
        while (!work.isEmpty()) {
            AbstractInstruction instruction = work.poll();
            // Skips instructions already removed (owner null), with no result, whose outValue
            // reports hasValue, or that may throw or call.
            if (instruction.owner == null || instruction.outValue == null || instruction.outValue.hasValue()
                    || instruction.canThrow() || instruction.isCall()) {
                continue;
            }
            instruction.owner.instructions.remove(instruction);
            for (Block operand : instruction.operands) {
                operand.users.remove(instruction);
                if (operand.instruction != null) {
                    // The operand's defining instruction may now have lost its last user, so it is
                    // checked again.
                    work.add(operand.instruction);
                }
            }
            // Clearing owner marks the instruction removed, so reaching it again through another
            // operand skips it.
            instruction.owner = null;
        }
    }
}
