/*
 * Represents a reference's runtime class as an upper bound, with no lower bound at this level.
 * substituteClass rebuilds the type under another nullability, and equality and hashing follow the
 * upper bound.
 */
package app.collect;

/**
 * What is known of the class of a reference value at run time: it is the upper bound or below
 * it; DynamicTypeWithLowerBound also knows a class above which it lies.
 */
public class AbstractType {
    private final ClassRef upperBound;

    public AbstractType(ClassRef upperBound) {
        this.upperBound = upperBound;
    }

    public ClassRef getUpperBound() {
        return upperBound;
    }

    /** The lower bound, or null when none is known. */
    public ClassRef getLowerBound() {
        return null;
    }

    /** The same type for a value whose nullability is the given one. */
    public AbstractType substituteClass(AccessKind nullability) {
        // When the bound already has that kind, the same instance is returned rather than a copy.
        return upperBound.kind() == nullability ? this : new AbstractType(upperBound.substitute(nullability));
    }

    @Override
    public boolean equals(Object other) {
        // Because of the exact-class test, this method never equals an instance of a subclass,
        // even one with the same upper bound.
        return other != null && other.getClass() == AbstractType.class && ((AbstractType) other).upperBound.equals(upperBound);
    }

    @Override
    public int hashCode() {
        return upperBound.hashCode();
    }

    @Override
    public String toString() {
        return "DynamicType(" + upperBound + ")";
    }
}
