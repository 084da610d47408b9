/*
 * A double constant with a shared zero; getLabel uses Double.toString, so ZERO prints as "0.0".
 */
package app.defaults;

/** A double constant (type code 4 of ZeroValues). */
public final class Nested extends ConstValue {
    public static final Nested ZERO = new Nested(0.0);

    public final double value;

    public Nested(double value) {
        this.value = value;
    }

    @Override
    public String getLabel() {
        return Double.toString(value);
    }
}
