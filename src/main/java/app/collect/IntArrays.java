/*
 * Holds one shared zero-length int array to reuse instead of allocating new ones.
 */
package app.collect;

/** The shared empty int array. */
public final class IntArrays {
    public static final int[] EMPTY = {};

    private IntArrays() {
    }
}
