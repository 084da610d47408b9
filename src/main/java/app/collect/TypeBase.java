/*
 * Declares what every type here reports: whether it is unknown, a printable description, and its
 * arity.
 */
package app.collect;

/** A type as a list of types names it: unknown, or known by its name. */
public abstract class TypeBase {
    public abstract boolean isUnknown();

    public abstract String describe();

    /** The number of type arguments that the type takes. */
    public abstract int getArity();
}
