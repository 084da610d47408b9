/*
 * Pairs each number constant kind with its Specs and checks whether a long value fits that kind.
 */
package app.collect;

/** The kind of a number constant and the values it can hold. */
public enum RangeLimit {
    INT(Specs.INT), LONG(Specs.LONG), FLOAT(Specs.FLOAT), DOUBLE(Specs.DOUBLE);

    public final Specs kind;

    RangeLimit(Specs kind) {
        this.kind = kind;
    }

    /** An int holds the values of 32 bits; the others take any bits of their width. */
    public boolean fits(long value) {
        // For example 2147483648 fails for INT, because casting it to int gives -2147483648, but
        // it fits LONG.
        return this != INT || value == (int) value;
    }
}
