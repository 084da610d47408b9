/*
 * A single shared type that reports itself unknown, prints as "?" and has arity 0.
 */
package app.collect;

/** The type that stands where none is known. */
public final class UnknownType extends TypeBase {
    public static final UnknownType INSTANCE = new UnknownType();

    private UnknownType() {
    }

    @Override
    public boolean isUnknown() {
        return true;
    }

    @Override
    public String describe() {
        return "?";
    }

    @Override
    public int getArity() {
        return 0;
    }
}
