/*
 * A boolean constant whose ZERO holds false as the shared default; getLabel prints true or false.
 */
package app.defaults;

/** A boolean constant (type code 1 of ZeroValues). */
public final class Basic extends ConstValue {
    public static final Basic ZERO = new Basic(false);

    public final boolean value;

    public Basic(boolean value) {
        this.value = value;
    }

    @Override
    public String getLabel() {
        return Boolean.toString(value);
    }
}
