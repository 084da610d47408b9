/*
 * Marks whether something is synthetic, with exactly two values.
 */
package app.collect;

public enum Synthesis {
    SYNTHETIC,
    NOT_SYNTHETIC;
}
