/*
 * A short constant with a shared zero; the label is signed decimal, e.g. (short) 40000 gives
 * "-25536".
 */
package app.defaults;

/** A short constant (type code 8 of ZeroValues). */
public final class Tagged extends ConstValue {
    public static final Tagged ZERO = new Tagged((short) 0);

    public final short value;

    public Tagged(short value) {
        this.value = value;
    }

    @Override
    public String getLabel() {
        return Short.toString(value);
    }
}
