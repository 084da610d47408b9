/*
 * Lists the numeric types with their class-file descriptor letters, and maps each one to the type
 * its values have on the operand stack and to the Specs kind its operations give.
 */
package app.collect;

import analysis.resolve.Descriptor;
import analysis.resolve.Tag;

/**
 * The numeric types of class-file arithmetic.
 */
public enum CfType {
    BYTE('B'),
    CHAR('C'),
    SHORT('S'),
    INT('I'),
    LONG('J'),
    FLOAT('F'),
    DOUBLE('D');

    public final char descriptor;

    CfType(char descriptor) {
        this.descriptor = descriptor;
    }

    public boolean isWide() {
        // Long and double values take two stack and local slots in the JVM; the other types take
        // one.
        return this == LONG || this == DOUBLE;
    }

    /** The type of a value of this kind on the stack: bytes, chars and shorts are ints there. */
    public Tag loadValue(Descriptor factory) {
        // For example, BYTE gives the tag "I" and LONG gives "J".
        return factory.createTag(this == BYTE || this == CHAR || this == SHORT ? "I" : String.valueOf(descriptor));
    }

    public Tag tagFor(Descriptor factory) {
        return loadValue(factory);
    }

    /** The kind of value that an operation of this type gives. */
    public Specs spec() {
        switch (this) {
            case LONG:
                return Specs.LONG;
            case FLOAT:
                return Specs.FLOAT;
            case DOUBLE:
                return Specs.DOUBLE;
            default:
                return Specs.INT;
        }
    }
}
