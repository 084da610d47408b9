/*
 * A single-method interface, so it can be supplied as a lambda.
 */
package app.collect;

/** Makes the visitor of a type parameter from its flags, name, id and variance. */
public interface ScopeFactory {
    Scope3 open(int flags, String name, int id, Variance variance);
}
