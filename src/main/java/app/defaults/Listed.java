/*
 * An int constant with a shared zero; getLabel gives decimal text, e.g. -5 as "-5".
 */
package app.defaults;

/** A int constant (type code 6 of ZeroValues). */
public final class Listed extends ConstValue {
    public static final Listed ZERO = new Listed(0);

    public final int value;

    public Listed(int value) {
        this.value = value;
    }

    @Override
    public String getLabel() {
        return Integer.toString(value);
    }
}
