/*
 * An operand whose value is the number that a NumericConstant loads, with that instruction as its
 * holder.
 */
package app.collect;

/** A value known to be the number that its constant instruction loads. */
public final class ConstantOperand extends Operand {
    public final NumericConstant constant;

    public ConstantOperand(NumericConstant constant) {
        this.constant = constant;
    }

    @Override
    public AbstractInstruction holder() {
        return constant;
    }

    @Override
    public String toString() {
        // Shows the loaded number; for example, a constant of 5 prints as const 5.
        return "const " + constant.value;
    }
}
