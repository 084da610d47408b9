/*
 * Shared through EMPTY or empty(), it prints as "unknown".
 */
package app.collect;

/** A value of which nothing certain is known. */
public final class NoOperand extends Operand {
    public static final NoOperand EMPTY = new NoOperand();

    public static NoOperand empty() {
        return EMPTY;
    }

    @Override
    public String toString() {
        return "unknown";
    }
}
