/*
 * Counts how many 7-bit groups an int needs.
 */
package app.collect;

/** Sizes of encoded numbers. */
public final class Sizes {
    private Sizes() {
    }

    /** The number of bytes of the value as an unsigned LEB128 number: 1 up to 127, 2 up to 16383. */
    public static int sizeOf(int value) {
        int size = 1;
        // The unsigned shift treats a negative value as large, so any negative int takes 5 bytes.
        while ((value >>>= 7) != 0) {
            size++;
        }
        return size;
    }
}
