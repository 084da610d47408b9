/*
 * The root of the constant classes; each subclass supplies its own text form.
 */
package app.defaults;

/** A constant value of a primitive or reference type, as text by getLabel. */
public abstract class ConstValue {
    public abstract String getLabel();
}
