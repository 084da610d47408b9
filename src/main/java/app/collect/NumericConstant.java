package app.collect;

/** Loads a number: the bits of an int, long, float or double, or null (0) for an object. */
public class NumericConstant extends AbstractInstruction {
    public final long value;

    public NumericConstant(Block out, long value) {
        super(out);
        this.value = value;
    }

    @Override
    public int opcode() {
        return 15;
    }

    @Override
    public final NumericConstant constant() {
        return this;
    }

    public final int value() {
        return (int) value;
    }

    public final long asLong() {
        return value;
    }

    public final long getLongValue() {
        return value;
    }

    public final boolean isZero() {
        return value == 0;
    }

    /** True when the value fits the 8-bit literal of a dex lit8 operation. */
    public final boolean isShifted() {
        return value == (byte) value;
    }

    /** True when the value fits the 16-bit literal of a dex lit16 operation. */
    public final boolean isSigned() {
        return value == (short) value;
    }

    public final Block getResult() {
        return outValue;
    }

    @Override
    public boolean sameAs(AbstractInstruction other) {
        return other instanceof NumericConstant && ((NumericConstant) other).value == value
                && other.outValue.type == outValue.type;
    }

    @Override
    public String toString() {
        return outValue + " <- const " + value;
    }
}
