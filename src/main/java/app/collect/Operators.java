/*
 * Holds the enum of the five arithmetic operators, each named by a short tag.
 */
package app.collect;

/** The arithmetic operators. */
public final class Operators {
    public enum Operator {
        Add, Sub, Mul, Div, Rem
    }
}
