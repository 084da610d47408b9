/*
 * A constant holder that is never instantiated; WIDTH is the bit value 1.
 */
package app.flags;

/** Operand flags. */
public final class Flags {
    /** The operand sets the width of its instruction. */
    public static final int WIDTH = 1;

    private Flags() {
    }
}
