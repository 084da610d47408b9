/*
 * A single-method factory for type argument visitors, so it can be supplied as a lambda.
 */
package app.collect;

/** Makes the visitor of a type argument from its flags and variance. */
public interface ArgumentSource {
    DelegatingTypeVisitor lookup(int flags, Variance variance);
}
