/*
 * Constant-load instruction that stores its payload as raw long bits and reads them back as int,
 * long, float or double; the out value's type decides which reading applies, via getKind. sameAs
 * treats two constants as equal only when both the bits and the out type agree.
 */
package app.collect;

/** Loads a number: the bits of an int, long, float or double, or null (0) for an object. */
public class NumericConstant extends AbstractTypedKey {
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
        // Keeps only the low 32 bits, so 0x1_0000_0005L gives 5.
        return (int) value;
    }

    public final long asLong() {
        return value;
    }

    public final long getLongValue() {
        return value;
    }

    /** The kind of number: an int unless the out value is wide, a float, a double or an object (null). */
    public final Category getKind() {
        Specs type = outValue.type;
        // Both LONG and WIDE map to Category.LONG; any type not listed falls through to INT.
        return type == Specs.LONG || type == Specs.WIDE ? Category.LONG : type == Specs.FLOAT ? Category.FLOAT
                : type == Specs.DOUBLE ? Category.DOUBLE : type == Specs.OBJECT ? Category.OBJECT : Category.INT;
    }

    public final float getFloatValue() {
        return Float.intBitsToFloat((int) value);
    }

    public final double getDoubleValue() {
        return Double.longBitsToDouble(value);
    }

    /** The same constant, defining the other value. */
    public static NumericConstant copyOf(Block out, NumericConstant constant) {
        return new NumericConstant(out, constant.value);
    }

    public final boolean isZero() {
        return value == 0;
    }

    /** True when the value fits the 8-bit literal of a dex lit8 operation. */
    public final boolean isShifted() {
        // The byte cast round-trips only for values from -128 to 127; for example 200 casts to
        // -56, so the test fails.
        return value == (byte) value;
    }

    /** True when the value fits the 16-bit literal of a dex lit16 operation. */
    public final boolean isSigned() {
        // Same test through short: only -32768 to 32767 pass.
        return value == (short) value;
    }

    public final Block getResult() {
        return outValue;
    }

    @Override
    public boolean sameAs(AbstractInstruction other) {
        // The out type must match too, so an int 0 and an object 0 (null) are not the same.
        return other instanceof NumericConstant && ((NumericConstant) other).value == value
                && other.outValue.type == outValue.type;
    }

    @Override
    public String toString() {
        return outValue + " <- const " + value;
    }


    public final long getValue() {
        return value;
    }
}
