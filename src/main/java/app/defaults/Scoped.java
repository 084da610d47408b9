/*
 * A byte constant with a shared zero; the label is signed decimal, e.g. (byte) 0xFF gives "-1".
 */
package app.defaults;

/** A byte constant (type code 2 of ZeroValues). */
public final class Scoped extends ConstValue {
    public static final Scoped ZERO = new Scoped((byte) 0);

    public final byte value;

    public Scoped(byte value) {
        this.value = value;
    }

    @Override
    public String getLabel() {
        return Byte.toString(value);
    }
}
