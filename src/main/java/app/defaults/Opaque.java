/*
 * The single null constant: the constructor is private, so ZERO is its only instance, labeled
 * null.
 */
package app.defaults;

/** The null reference constant (type code 9 of ZeroValues). */
public final class Opaque extends ConstValue {
    public static final Opaque ZERO = new Opaque();

    private Opaque() {
    }

    @Override
    public String getLabel() {
        return "null";
    }
}
