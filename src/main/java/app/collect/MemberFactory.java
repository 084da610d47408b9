/*
 * Turns a declaration's flag bits and name into a visitor, or lets the caller skip it.
 */
package app.collect;

/**
 * Makes the visitor of a declaration from its flags and name: a function, a type alias or a value
 * parameter; null skips the declaration.
 */
public interface MemberFactory<T> {
    T make(int flags, String name);
}
