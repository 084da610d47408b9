/*
 * Not instantiable; compare forwards to Integer.compare, which does not subtract and so cannot
 * overflow.
 */
package util;

/** Helpers on ints. */
public final class Integers {
    private Integers() {
    }

    /** Negative, zero or positive as a is below, equal to or above b. */
    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }
}
