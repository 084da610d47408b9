/*
 * Holds what constant propagation knows of one value, plus a marked flag that a pass can set. The
 * base class returns no holder instruction, and state() always returns the operand itself.
 */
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

    /** Set on a known value that a pass has already taken (NodeRotator reads it). */
    public boolean marked;

    /** The state of the known value: the value itself, marked or not. */
    public final Operand state() {
        return this;
    }

    public final boolean isMarked() {
        return marked;
    }
}
