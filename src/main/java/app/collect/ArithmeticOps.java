/*
 * A binary arithmetic IR node with two uses. fold evaluates it at compile time when both operand
 * values are constants, and compute chooses a dex instruction form once registers are allocated.
 * Subclasses supply the operator, the arithmetic itself, and builders for the three-register,
 * two-address and literal forms of each width. Only an integral division or remainder reports that
 * it can throw. visit files the node in an OperationTable under its operator and type.
 */
package app.collect;

import java.util.function.Function;

import bytecode.decode.Insn;

/**
 * An arithmetic operation on ints, longs, floats or doubles. Constant operands fold into a
 * constant; the dex forms are built by the subclass's builders.
 */
public abstract class ArithmeticOps extends AbstractOperation {
    public ArithmeticOps(CfType type, Block dest, Block left, Block right) {
        super(type, dest, left, right);
    }

    public abstract Operators.Operator getOperator();

    /** A constant that the pool entry stands for in this operation, or null. */
    public abstract Object lookupConstant(PoolEntry entry);

    public abstract float applyFloat(float left, float right);

    public abstract double applyDouble(double left, double right);

    public abstract Insn buildInt3(int dest, int left, int right);

    public abstract Insn buildLong3(int dest, int left, int right);

    public abstract Insn buildFloat3(int dest, int left, int right);

    public abstract Insn buildDouble3(int dest, int left, int right);

    public abstract Insn buildInt2(int dest, int source);

    public abstract Insn buildLong2(int dest, int source);

    public abstract Insn buildFloat2(int dest, int source);

    public abstract Insn buildDouble2(int dest, int source);

    /** The lit8 form. */
    public abstract Insn buildIntShift(int dest, int left, int literal);

    /** The lit16 form. */
    public abstract Insn buildLongShift(int dest, int left, int literal);

    /** True for an integral division or remainder, which throws on a zero divisor. */
    public boolean isIntegral() {
        return false;
    }

    @Override
    public final boolean canThrow() {
        return isIntegral();
    }

    @Override
    public Operand fold(FlowGraph body, Function<Block, Operand> values) {
        return applyFunction(body, values);
    }

    /** The constant the operation gives when both operands are known constants, else NoOperand.empty(). */
    public Operand applyFunction(FlowGraph body, Function<Block, Operand> values) {
        // The values function decides what each operand block currently holds; the fold goes ahead
        // only when both operands are ConstantOperand.
        Operand x = values.apply(firstBlock());
        Operand y = values.apply(secondBlock());
        if (!(x instanceof ConstantOperand) || !(y instanceof ConstantOperand)) {
            return NoOperand.empty();
        }
        NumericConstant a = x.holder().constant();
        NumericConstant b = y.holder().constant();
        long bits;
        // Every result is carried as raw bits in a long. A float is read from and written to the
        // 32-bit value, and a double from the 64-bit value, so 1.5f + 2.5f is stored as
        // Float.floatToRawIntBits(4.0f).
        switch (type) {
            case LONG:
                bits = applyLong(a.asLong(), b.asLong());
                break;
            case FLOAT:
                bits = Float.floatToRawIntBits(applyFloat(Float.intBitsToFloat(a.value()), Float.intBitsToFloat(b.value())));
                break;
            case DOUBLE:
                bits = Double.doubleToRawLongBits(applyDouble(Double.longBitsToDouble(a.asLong()), Double.longBitsToDouble(b.asLong())));
                break;
            // The default case covers int, and any other type not listed, using the 32-bit values.
            default:
                bits = applyInt(a.value(), b.value());
                break;
        }
        // The folded constant gets a newly emitted value of the result type in body.
        return new ConstantOperand(new NumericConstant(body.emit(resultType(), type.spec()), bits));
    }

    @Override
    public final boolean isLeft(Block operand) {
        return operand == firstBlock() || !isSlotNumeric(operand);
    }

    @Override
    public final void compute(ComplexOp allocation) {
        // The allocation gives the registers for this instruction's number, first for the result
        // and the left operand.
        int dest = allocation.slotOf(number, outValue);
        int left = allocation.slotOf(number, firstBlock());
        Insn form;
        // Three cases are tried in order: a two-address form when the allocation allows it, then a
        // literal form when the right operand can be encoded inline, and otherwise the general
        // three-register form.
        if (allowsConstant(allocation.constantsEnabled())) {
            int right = allocation.slotOf(number, secondBlock());
            // In the two-address form the destination is also one input, so the other input is
            // right when dest equals left and left otherwise; for example dest=2, left=2, right=5
            // gives source 5, and dest=3, left=1 gives source 1.
            int source = dest == left ? right : left;
            switch (type) {
                case LONG:
                    form = buildLong2(dest, source);
                    break;
                case FLOAT:
                    form = buildFloat2(dest, source);
                    break;
                case DOUBLE:
                    form = buildDouble2(dest, source);
                    break;
                default:
                    form = buildInt2(dest, source);
                    break;
            }
        } else if (takesLiteral(dest, left)) {
            // The literal comes from the right operand's constant; isShifted decides between the
            // two literal builders.
            NumericConstant literal = secondBlock().operand().constant();
            form = literal.isShifted() ? buildIntShift(dest, left, literal.value()) : buildLongShift(dest, left, literal.value());
        } else {
            int right = allocation.slotOf(number, secondBlock());
            switch (type) {
                case LONG:
                    form = buildLong3(dest, left, right);
                    break;
                case FLOAT:
                    form = buildFloat3(dest, left, right);
                    break;
                case DOUBLE:
                    form = buildDouble3(dest, left, right);
                    break;
                default:
                    form = buildInt3(dest, left, right);
                    break;
            }
        }
        allocation.emit(this, form);
    }

    @Override
    public final void visit(OperationTable table) {
        table.record(new OperationKey(getOperator(), type), this);
    }
}
