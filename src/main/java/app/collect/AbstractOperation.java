/*
 * Models a binary arithmetic instruction whose operands are stored in order, left then right, and
 * decides which dex encoding fits it. isSlotNumeric and takesLiteral test the literal forms, and
 * allowsConstant tests the two-address form, using registers read from an Allocator. Subclasses
 * supply the arithmetic through applyInt and applyLong and the encoding through compute.
 */
package app.collect;

import java.util.Arrays;
import java.util.Set;

/**
 * An operation on two numbers of one type: dest = left op right. Its dex forms are the
 * two-address one (dest is also a source), the literal ones (right a constant) and the
 * three-address one.
 */
public abstract class AbstractOperation extends AbstractInstruction {
    public final CfType type;

    public AbstractOperation(CfType type, Block dest, Block left, Block right) {
        super(dest, Arrays.asList(left, right));
        this.type = type;
    }

    /** The left operand. */
    public final Block firstBlock() {
        return operands.get(0);
    }

    /** The right operand. */
    public final Block secondBlock() {
        return operands.get(1);
    }

    public final Block left() {
        return operands.get(0);
    }

    public final Block right() {
        return operands.get(1);
    }

    /** The kind of the result. */
    public final Specs resultType() {
        // Before the result value exists, the kind comes from the operation's CfType.
        return outValue != null ? outValue.type : type.spec();
    }

    public abstract int applyInt(int left, int right);

    public abstract long applyLong(long left, long right);

    /** Whether the operand has to be in a register: else it is a constant a literal form takes. */
    public abstract boolean isLeft(Block operand);

    /** Adds the dex form of the operation, on the registers that the allocation gives, to the allocation. */
    public abstract void compute(ComplexOp allocation);

    /** Records the operation under its key. */
    public abstract void visit(OperationTable table);

    /** True when the operand is a constant that a literal form (lit16, or lit8 for shifts) can hold. */
    public boolean isSlotNumeric(Block operand) {
        // Only the right operand of an INT operation can be a literal, and only when it is
        // constant; the constant's isSigned test then decides.
        if (type != CfType.INT || operand != secondBlock() || !operand.isConstant()) {
            return false;
        }
        return operand.operand().constant().isSigned();
    }

    /** True when a literal form takes the right operand on these registers: lit8, or lit16 while both fit its 4 bits. */
    public final boolean takesLiteral(int dest, int left) {
        // Example: with a constant right operand that is not isShifted, dest 3 and left 20 give
        // false because 20 needs more than 4 bits, while dest 3 and left 7 give true.
        return !isLeft(secondBlock()) && (secondBlock().operand().constant().isShifted() || dest < 16 && left < 16);
    }

    /**
     * True when the two-address form fits: the destination register is the left one (or, for a
     * commutative operation, the right one), both below 16, and the right operand is in a register.
     */
    public final boolean allowsConstant(Allocator registers) {
        if (!isLeft(secondBlock())) {
            return false;
        }
        // Each register is the one allocated at this instruction's number, or the value's own
        // number when none was allocated.
        int dest = registers.hash(outValue, number);
        int left = registers.hash(firstBlock(), number);
        int right = registers.hash(secondBlock(), number);
        if (dest > 15 || left > 15 || right > 15) {
            return false;
        }
        // Example: dest 2, left 5, right 2 fits only when isCommutative(), since then the operands
        // can swap so that dest is the left register.
        return dest == left || (isCommutative() && dest == right);
    }

    @Override
    public boolean collectSymbols(Set result) {
        return false;
    }

    @Override
    public boolean sameAs(AbstractInstruction other) {
        // Operands are not compared: any two operations of the same class and CfType count as the
        // same.
        return other.getClass() == getClass() && ((AbstractOperation) other).type == type;
    }

    @Override
    public String toString() {
        return outValue + " <- " + getClass().getSimpleName() + "-" + type + " " + firstBlock() + ", " + secondBlock();
    }
}
