/*
 * Models a multi-way branch whose operand 0 is the switched value. Its cases and default are kept
 * as indexes into the owning block's successor list, not as blocks. successor, blockAt and
 * defaultTarget resolve those indexes through owner.successors, so they give the right block only
 * once the instruction has an owner whose list has passed validate. In this base class isLocal is
 * false and cursor is null; subclasses may override both to offer the int-keyed form.
 */
package app.collect;

/**
 * A switch: jumps on the value in operand 0 to one of the block's successors, the one at
 * targets[i] when the value matches case i, else the one at fallthrough.
 */
public abstract class Selection extends AbstractInstruction implements Conditional {
    /**
     * Case i jumps to owner.successors.get(targets[i]). The array is stored as given, not copied,
     * so changes to it later change the switch.
     */
    public final int[] targets;
    public final int fallthrough;

    public Selection(Block value, int[] targets, int fallthrough) {
        super(null, value);
        this.targets = targets;
        this.fallthrough = fallthrough;
    }

    public final Block value() {
        return operands.get(0);
    }

    /** The number of cases. */
    public final int size() {
        return targets.length;
    }

    public final int getCount() {
        return targets.length;
    }

    /** The successor index of case i. */
    public final int getSlot(int i) {
        return targets[i];
    }

    /** The successor index of the default. */
    public final int getLastSlot() {
        return fallthrough;
    }

    public final BasicBlock successor(int i) {
        return owner.successors.get(targets[i]);
    }

    public final BasicBlock blockAt(int i) {
        return successor(i);
    }

    public final BasicBlock defaultTarget() {
        return owner.successors.get(fallthrough);
    }

    /** Checks that each case and the default name a successor of the block. */
    public void validate() {
        // Bounds come from the owner's current successor list, so any later change to that list
        // needs validate run again; e.g. with 3 successors, a target of 3 or -1 throws.
        int count = owner.successors.size();
        for (int target : targets) {
            if (target < 0 || target >= count) {
                throw new ValidationException("case target " + target + " of " + count);
            }
        }
        if (fallthrough < 0 || fallthrough >= count) {
            throw new ValidationException("default target " + fallthrough + " of " + count);
        }
    }

    /** True when the switch is on an int, so that cursor gives it. */
    public boolean isLocal() {
        return false;
    }

    /** The switch on an int, or null. */
    public PermutedBlock cursor() {
        return null;
    }

    /** True when each case and the default name a successor of the block; validate throws otherwise. */
    public final boolean isConsistent() {
        // Never returns false: an inconsistency surfaces as the ValidationException thrown by
        // validate.
        validate();
        return true;
    }

    @Override
    public final Selection asSelection() {
        return this;
    }

    @Override
    public boolean isTerminal() {
        return true;
    }

    /**
     * For callers that expect a single target, a switch offers its default.
     */
    @Override
    public BasicBlock getTarget() {
        return defaultTarget();
    }

    @Override
    public String toString() {
        return "switch " + value();
    }
}
