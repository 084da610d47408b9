/*
 * A phi node: a value that merges one operand from each predecessor of its block. Operands and
 * phiUsers are kept in step: addOperand and replaceOperand register this phi with the operand, and
 * remove unregisters it from all operands and from the block. dissolve drops the phi's local so
 * its value travels on the operand stack, and isFixed reports that.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * A phi: the value that a block receives from its predecessors, one operand per predecessor in
 * the order of the block's predecessor list.
 */
public class Cluster extends Block {
    public final BasicBlock block;
    public final int register;
    /**
     * The position of each operand matches the block's predecessor list, so operands must be added
     * in predecessor order.
     */
    public final List<Block> operands = new ArrayList<>();
    /** Set when the phi no longer has a local: its value stays on the operand stack across the edges into its block. */
    public boolean onStack;

    public Cluster(int number, Specs type, BasicBlock block, int register) {
        super(number, type);
        this.block = block;
        this.register = register;
    }

    @Override
    public final boolean isPhi() {
        return true;
    }

    /**
     * Fixed only once dissolve has been called.
     */
    @Override
    public final boolean isFixed() {
        return onStack;
    }

    /** Gives up the phi's local: from now its operands reach it on the operand stack. */
    public final void dissolve() {
        onStack = true;
    }

    public final List<Block> operands() {
        return operands;
    }

    public final BasicBlock getBlock() {
        return block;
    }

    public final void addOperand(Block operand) {
        operands.add(operand);
        // This back-reference lets an operand find the phis that use it. remove and replaceOperand
        // undo it.
        operand.phiUsers.add(this);
    }

    public final void replaceOperand(Block from, Block to) {
        // Every position that holds from is replaced, and this phi is added to the users of to
        // once for each such position.
        for (int i = 0; i < operands.size(); i++) {
            if (operands.get(i) == from) {
                operands.set(i, to);
                to.phiUsers.add(this);
            }
        }
        // Runs even when from was not an operand.
        from.phiUsers.remove(this);
    }

    /** The one value other than this phi among the operands, or null when there are two or more. */
    public final Block sameOperand() {
        // Self-references and repeats are skipped. Operands [a, this, a] give a, [a, b] give null,
        // and [this] gives null because no other value exists.
        Block same = null;
        for (Block operand : operands) {
            if (operand != this && operand != same) {
                if (same != null) {
                    return null;
                }
                same = operand;
            }
        }
        return same;
    }

    /** Drops the phi from the users of its operands and from its block. */
    public final void remove() {
        for (Block operand : operands) {
            operand.phiUsers.remove(this);
        }
        // The block's phi list is updated too, so the phi is no longer reachable from its block.
        block.phis.remove(this);
    }

    public final String describe() {
        return this + " <- phi" + operands;
    }
}
