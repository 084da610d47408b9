/*
 * Holds only the final Label of that new instruction.
 */
package app.collect;

/**
 * The new instruction that made a not yet initialized object, by its label.
 */
public final class Nested {
    public final Label label;

    public Nested(Label label) {
        this.label = label;
    }
}
