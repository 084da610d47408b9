/*
 * Holds one type argument; guard and body return the variance and the type unchanged, so a star
 * projection yields null from both.
 */
package app.collect;

/**
 * A type argument as Kotlin metadata writes it: the variance and the type, both null for a star
 * projection.
 */
public final class TypeProjection {
    public final Variance variance;
    public final TypeNode type;

    public TypeProjection(Variance variance, TypeNode type) {
        this.variance = variance;
        this.type = type;
    }

    public Variance guard() {
        return variance;
    }

    public TypeNode body() {
        return type;
    }
}
