/*
 * Lists array element kinds in the order of the array opcodes' member types, followed by two
 * imprecise kinds. isValid is true for every precise kind and false only for INT_OR_FLOAT and
 * LONG_OR_DOUBLE.
 */
package app.collect;

/**
 * The element types of array loads and stores, in the order of their opcodes' member types; the
 * last two are imprecise (a one-slot or two-slot value of unknown type).
 */
public enum Token2 {
    OBJECT,
    BOOLEAN_OR_BYTE,
    CHAR,
    SHORT,
    INT,
    FLOAT,
    LONG,
    DOUBLE,
    INT_OR_FLOAT,
    LONG_OR_DOUBLE;

    /** Precise: an array's element type can be of this kind. */
    public boolean isValid() {
        return this != INT_OR_FLOAT && this != LONG_OR_DOUBLE;
    }
}
