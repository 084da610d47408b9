/*
 * Implements TypeBase for a bare name: never unknown, arity 0 and described by the name itself.
 */
package app.collect;

/** A type known only by its name, which takes no type arguments. */
public final class NamedType extends TypeBase {
    public final String name;

    public NamedType(String name) {
        this.name = name;
    }

    @Override
    public boolean isUnknown() {
        return false;
    }

    @Override
    public String describe() {
        return name;
    }

    @Override
    public int getArity() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash both use only the name, so two instances with one name count as the
        // same type in hashed sets.
        return other instanceof NamedType && ((NamedType) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
