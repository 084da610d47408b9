/*
 * Classifies register values by kind: of reads a type descriptor, isWide and getWidth count
 * registers, and meet settles a pending constant's kind once a use fixes it.
 */
package app.collect;

import analysis.resolve.Tag;

/**
 * The kind of value a register holds. A constant whose use has not fixed its kind yet is pending:
 * SINGLE (32 bits, an int, a float or null) or WIDE (64 bits, a long or a double).
 */
public enum Specs {
    INT, LONG, FLOAT, DOUBLE, OBJECT, SINGLE, WIDE;

    public static Specs intSpec() {
        return INT;
    }

    public static Specs longSpec() {
        return LONG;
    }

    /** The kind of value that a register of the type holds. */
    public static Specs of(Tag type) {
        // Only the first character counts: 'L', '[' and any other unlisted letter give OBJECT, and
        // boolean, byte, short and char all give INT.
        switch (type.toDescriptorString().charAt(0)) {
            case 'J':
                return LONG;
            case 'F':
                return FLOAT;
            case 'D':
                return DOUBLE;
            case 'Z': case 'B': case 'S': case 'C': case 'I':
                return INT;
            default:
                return OBJECT;
        }
    }

    public boolean isWide() {
        return this == LONG || this == DOUBLE || this == WIDE;
    }

    public boolean isPending() {
        return this == SINGLE || this == WIDE;
    }

    public boolean isObject() {
        return this == OBJECT;
    }

    /** The precise kind of the two, when one is pending and the other fits it; else this. */
    public Specs meet(Specs other) {
        // A precise kind never changes, and a null or identical other kind leaves this kind as it
        // is.
        if (other == null || other == this || !isPending()) {
            return this;
        }
        // A pending kind takes the other kind only when the widths match: SINGLE.meet(FLOAT) is
        // FLOAT, while SINGLE.meet(LONG) stays SINGLE.
        return other.isWide() == isWide() ? other : this;
    }


    /** The registers a value of the kind takes. */
    public int getWidth() {
        // LONG, DOUBLE and WIDE take 2 registers; every other kind takes 1.
        return isWide() ? 2 : 1;
    }


    /** A constant's kind that no use has fixed yet. */
    public boolean isTrivial() {
        return isPending();
    }
}
