/*
 * One method reports whether the guarded condition currently holds.
 */
package app.collect;

/** Tells whether what it guards holds. */
public interface Validator {
    boolean isValid();
}
