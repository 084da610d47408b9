/*
 * Names the three variances a type parameter or argument can have.
 */
package app.collect;

/**
 * The variance of a type parameter or of a type argument.
 */
public enum Variance {
    INVARIANT,
    IN,
    OUT
}
