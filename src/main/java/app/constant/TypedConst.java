/*
 * Answers the register questions through getType: register number, category and base spec all come
 * from the constant's type, and isConstant is always true. These methods are final, so a subclass
 * changes them only through its type.
 */
package app.constant;

import app.defaults.ConstValue;
import app.types.Value;

/** A constant that a register can hold: its type is a register's type. */
public abstract class TypedConst extends ConstValue implements Value {
    /** The constant as its type's values are written, without the type. */
    public abstract String getRawType();

    @Override
    public final int getRegNumber() {
        return getType().getRegNumber();
    }

    @Override
    public final int getCategory() {
        return getType().getCategory();
    }

    @Override
    public final Value getBaseSpec() {
        return getType().getBaseSpec();
    }

    @Override
    public final boolean isConstant() {
        return true;
    }
}
