/*
 * Single-method lookup from a Label to its code offset.
 */
package app.collect;

/** Gives the offset in the code at which a label stands. */
public interface OffsetResolver {
    int resolve(Label label);
}
