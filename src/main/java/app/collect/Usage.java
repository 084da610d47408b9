/*
 * Wraps one instruction that uses a member. getCallSite and fieldDescriptor tell a call from a
 * field access, and isStatic and hasReceiver are derived from them. The done flag and the
 * annotation fields carry state that passes set.
 */
package app.collect;

import analysis.resolve.Descriptor2;

/**
 * A use of a member by an instruction: a call of a method (getCallSite) or an access to a field
 * (fieldDescriptor). done marks a use that a pass has handled.
 */
public final class Usage {
    public final AbstractInstruction instruction;
    private boolean done;

    public Usage(AbstractInstruction instruction) {
        this.instruction = instruction;
    }

    public boolean isDone() {
        return done;
    }

    /**
     * Once marked, a use stays done; nothing here clears the flag.
     */
    public void markDone() {
        done = true;
    }

    /** The call, or null for a field access. */
    public Invoke getCallSite() {
        return instruction.asInvoke();
    }

    /** The field accessed, or null for a call. */
    public Descriptor2 fieldDescriptor() {
        // Null unless the instruction is a DexOperation whose item is a Descriptor2.
        return instruction instanceof DexOperation && ((DexOperation) instruction).item instanceof Descriptor2
                ? (Descriptor2) ((DexOperation) instruction).item : null;
    }

    /** True for a static field access or a static call. */
    public boolean isStatic() {
        Invoke call = getCallSite();
        // With no call, the instruction must be a DexOperation, else the cast throws; it counts as
        // static when its dexOpcode is 0x60 or more.
        return call != null ? call.isStatic() : ((DexOperation) instruction).dexOpcode >= 0x60;
    }

    /** True when the use has a receiver: an instance field access or a call that is not static. */
    public boolean hasReceiver() {
        return !isStatic();
    }

    // What the values of an annotation's use read (ValueCache): whether the use counts, and the
    // slot of its value.
    public boolean enabled;
    public Slot value;

    public boolean isEnabled() {
        return enabled;
    }

    public Slot value() {
        return value;
    }

    /** The receiver of a field access: its last operand (HandleFlowAnalyzer). */
    public Block instance() {
        return instruction.operands.get(instruction.operands.size() - 1);
    }
}
