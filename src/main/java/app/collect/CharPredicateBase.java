/*
 * Declares a character test in two forms, one taking a char and one taking an Object.
 */
package app.collect;

/** A test on characters, also usable on boxed Characters. */
public abstract class CharPredicateBase {
    public abstract boolean matches(char c);

    public abstract boolean apply(Object o);
}
