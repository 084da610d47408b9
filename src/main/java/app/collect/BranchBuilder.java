package app.collect;

/**
 * Builds one block that ends in an equality branch on operand, with two successors: true first,
 * false second.
 */
public final class BranchBuilder extends PositionBuilder {

    /**
     * Successor added first.
     */
    public BasicBlock trueLabel;
    /**
     * Successor added second.
     */
    public BasicBlock falseLabel;
    /**
     * Value to compare.
     */
    public Block operand;
    /**
     * Slot to load and compare against; zero compares the operand alone.
     */
    public int slot;
    /**
     * Source of slot loads and locations.
     */
    public final FlowGraph allocator;

    public BranchBuilder(ChainNode target, FlowGraph allocator) {
        super(target);
        this.allocator = allocator;
    }

    public final BasicBlock build() {
        // Both successors must be set before build; these asserts run only with assertions
        // enabled.
        assert (trueLabel != null);
        assert (falseLabel != null);

        BasicBlock block;
        AbstractInstruction branch;
        // Slot zero skips the load and compares operand alone. Any other slot is loaded first and
        // compared with operand.
        if (slot == 0) {
            branch = new Comparison(Comparison.Op.EQ, operand);
            Location currentLocation = allocator.currentLocation();
            block = new BasicBlock();
            block.append(branch, currentLocation);
            block.setFallthrough(null);
            block.setJumpTarget(target);
        } else {
            // Load the slot value.
            NumericConstant load = allocator.loadSlot(slot, null);
            load.setLine(line);
            // Compare the value.
            branch = new Comparison(Comparison.Op.EQ,
                    Buffer2.of(
                            operand, load.getResult()
                    ));

            Location currentLocation = allocator.currentLocation();
            // The load is appended before the comparison so its result exists when compared.
            AbstractInstruction[] insts = {load};
            block = new BasicBlock();

            for (int i = 0, n = insts.length; i < n; i++) {
                block.append(insts[i], currentLocation);
            }
            // append the conditional jump.
            block.append(branch, currentLocation);
            block.setFallthrough(null);
            block.setJumpTarget(target);
        }

        // Both paths give the branch this line; the successor order that follows is what tells
        // true from false.
        branch.setLine(line);
        // Connect the "true" successor first
        block.addSuccessor(trueLabel);
        // Connect the "false" successor second.
        block.addSuccessor(falseLabel);

        return block;
    }

    /**
     * Sets the successor added second.
     */
    public final BranchBuilder setFalseLabel(BasicBlock falseLabel) {
        this.falseLabel = falseLabel;
        return this;
    }

    /**
     * Sets the successor added first.
     */
    public final BranchBuilder setTrueLabel(BasicBlock trueLabel) {
        this.trueLabel = trueLabel;
        return this;
    }

    public final BranchBuilder setOperand(Block operand) {
        this.operand = operand;
        return this;
    }

    public final BranchBuilder setSlot(int slot) {
        this.slot = slot;
        return this;
    }

}
