package app.collect;

/**
 * What is known of a value while constants are propagated: a constant (ConstantOperand) or
 * nothing certain (NoOperand).
 */
public abstract class Operand {
    /** The instruction that gives the known value, or null when none does. */
    public AbstractInstruction holder() {
        return null;
    }
}
