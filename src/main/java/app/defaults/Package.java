/*
 * A char constant whose label is the numeric code, not the character, e.g. 'A' gives "65".
 */
package app.defaults;

/** A char constant (type code 3 of ZeroValues). */
public final class Package extends ConstValue {
    public static final Package ZERO = new Package((char) 0);

    public final char value;

    public Package(char value) {
        this.value = value;
    }

    @Override
    public String getLabel() {
        return Integer.toString(value);
    }
}
