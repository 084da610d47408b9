/*
 * Three levels from at most once to at least once, with no behaviour attached.
 */
package app.collect;

/** How often a function calls the lambda that a contract effect names. */
public enum Multiplicity {
    AT_MOST_ONCE,
    EXACTLY_ONCE,
    AT_LEAST_ONCE
}
