package app.collect;

/** Ends a block with a jump to its one successor. */
public class Goto extends AbstractInstruction {
    public Goto() {
        super(null);
    }

    @Override
    public int opcode() {
        return 25;
    }

    @Override
    public boolean isTerminal() {
        return true;
    }

    @Override
    public BasicBlock getTarget() {
        return owner.successors.get(0);
    }

    @Override
    public String toString() {
        return "goto " + (owner != null ? getTarget().label() : "?");
    }
}
