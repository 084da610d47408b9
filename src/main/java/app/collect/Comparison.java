/*
 * An IR branch whose operator and operand count decide the test. A single operand is compared with
 * zero or null; two operands are compared with each other. Its targets come from the owning
 * block's successor list, in the order target then fallthrough, so the instruction must sit in a
 * block before getTarget or getFallthrough is called.
 */
package app.collect;

import java.util.List;

/**
 * A conditional jump: compares operand 0 with operand 1, or with zero (null) when it has one
 * operand. The block's first successor is the target taken when the comparison holds, the
 * second the fallthrough.
 */
public class Comparison extends JumpInstruction {
    public enum Op {
        EQ, NE, LT, GE, GT, LE;

        /** The comparison that holds exactly when this one does not. */
        public Op negate() {
            // Relies on the declared order pairing each operator with its opposite: EQ/NE, LT/GE,
            // GT/LE. LT (2) ^ 1 = 3 gives GE, so reordering the constants breaks negate.
            return values()[ordinal() ^ 1];
        }

        /** Whether the comparison holds for a negative, zero or positive difference. */
        public boolean holds(long difference) {
            switch (this) {
                case EQ:
                    return difference == 0;
                case NE:
                    return difference != 0;
                case LT:
                    return difference < 0;
                case GE:
                    return difference >= 0;
                case GT:
                    return difference > 0;
                default:
                    // Only LE is left here: a difference of -3 or 0 holds, and 1 does not.
                    return difference <= 0;
            }
        }
    }

    public final Op op;

    public Comparison(Op op, Block value) {
        super(value);
        this.op = op;
    }

    public Comparison(Op op, List values) {
        // The list is taken as Blocks without a check; a wrong element type fails only when an
        // operand is read.
        super((List<Block>) values);
        this.op = op;
    }

    @Override
    public int opcode() {
        return 27;
    }

    public final Op kind() {
        return op;
    }

    /** True for a test against zero (or null): one operand. */
    public final boolean isUnary() {
        return operands.size() == 1;
    }

    public final Block left() {
        return operands.get(0);
    }

    /** The right operand; null for a test against zero. */
    public final Block right() {
        return operands.size() > 1 ? operands.get(1) : null;
    }

    @Override
    public final Comparison comparison() {
        return this;
    }

    @Override
    public final BasicBlock getTarget() {
        // Reads owner, so it throws if the instruction has not been placed in a block.
        return owner.successors.get(0);
    }

    @Override
    public final BasicBlock getFallthrough() {
        return owner.successors.get(1);
    }

    @Override
    public boolean sameAs(AbstractInstruction other) {
        // Matches on the operator and the number of operands only; the operand values themselves
        // are not compared.
        return other instanceof Comparison && ((Comparison) other).op == op
                && other.operands.size() == operands.size();
    }

    @Override
    public String toString() {
        // The target label is added only when owner is set, so an instruction not yet placed in a
        // block can still be printed.
        return "if " + op + " " + operands + (owner != null ? " -> " + getTarget().label() : "");
    }

    @Override
    public final Comparison asCompare() {
        return this;
    }
}
