/*
 * Three contract effect kinds that carry no data of their own.
 */
package app.collect;

/** The kind of a contract effect. */
public enum ReturnContract {
    RETURNS_CONSTANT,
    CALLS,
    RETURNS_NOT_NULL
}
