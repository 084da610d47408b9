/*
 * Type implements it by returning itself from getType and its type codes from getRegNumber and
 * getCategory.
 */
package app.types;

/** Something of a type held in a register: a register spec, a constant or the type itself. */
public interface Value {
    Type getType();

    /** The type code of the type. */
    int getRegNumber();

    /** The type code of the register the value is in (ints for the narrow types). */
    int getCategory();

    /** What the register holds: the type widened to a register's type. */
    Value getBaseSpec();

    boolean isConstant();
}
