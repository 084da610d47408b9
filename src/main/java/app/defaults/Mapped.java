/*
 * A long constant with a shared zero; getLabel uses Long.toString, so no L suffix appears, e.g. 7L
 * gives "7".
 */
package app.defaults;

/** A long constant (type code 7 of ZeroValues). */
public final class Mapped extends ConstValue {
    public static final Mapped ZERO = new Mapped(0L);

    public final long value;

    public Mapped(long value) {
        this.value = value;
    }

    @Override
    public String getLabel() {
        return Long.toString(value);
    }
}
