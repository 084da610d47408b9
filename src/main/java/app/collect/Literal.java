/*
 * Wraps one Block so a condition can ask whether it is a Move copy, reach the operand it copies,
 * or test it for a nonzero constant; kind gives the block's type.
 */
package app.collect;

/** A value read as a condition (Invocation.canInline): a constant, or a copy that wraps another value. */
public final class Literal {
    public final Block value;

    public Literal(Block value) {
        this.value = value;
    }

    /** True when the value is a copy of another. */
    public boolean isWrapped() {
        return value.instruction instanceof Move;
    }

    public Literal getWrapper() {
        return this;
    }

    /** The value the copy wraps. */
    public Literal getInner() {
        // Only one Move is peeled off; a block that is no copy is wrapped again as it is.
        return new Literal(value.instruction instanceof Move ? value.instruction.operands.get(0) : value);
    }

    /** True for a constant other than zero. */
    public boolean isTrue() {
        // A block with no instruction, or whose instruction gives no constant, counts as not true.
        NumericConstant constant = value.instruction == null ? null : value.instruction.constant();
        return constant != null && constant.value != 0;
    }

    public Specs kind() {
        return value.type;
    }
}
