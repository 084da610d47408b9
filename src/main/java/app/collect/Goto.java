/*
 * A block terminator with exactly one successor; its target and its fallthrough are both the
 * owning block's first successor.
 */
package app.collect;

/** Ends a block with a jump to its one successor. */
public class Goto extends JumpInstruction {
    public Goto() {
    }

    @Override
    public int opcode() {
        return 25;
    }

    @Override
    public final Goto getSuccessor() {
        return this;
    }

    /** Where control goes: the target. */
    @Override
    public final BasicBlock getFallthrough() {
        return getTarget();
    }

    @Override
    public BasicBlock getTarget() {
        // Requires an owner with at least one successor; otherwise the get fails.
        return owner.successors.get(0);
    }

    @Override
    public String toString() {
        // Prints ? while no owner is attached, which avoids the successor lookup.
        return "goto " + (owner != null ? getTarget().label() : "?");
    }
}
