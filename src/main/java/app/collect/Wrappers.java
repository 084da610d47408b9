/*
 * Int-cursor helpers: a shared empty cursor and a bulk copy that stops at the end of the array or
 * of the iterator.
 */
package app.collect;

import java.util.Iterator;

/** Helpers for int cursors. */
public final class Wrappers {
    /** The empty cursor. */
    public static final WrapperFactory DEFAULT = new WrapperFactory();

    private Wrappers() {
    }

    /** Copies the remaining elements into the array, as far as it reaches; returns how many. */
    public static int copyInto(Iterator<Integer> iterator, int[] array) {
        int n = 0;
        while (n < array.length && iterator.hasNext()) {
            // A Cursor is read through nextInt and other iterators are unboxed, so a null element
            // throws NullPointerException; e.g. five elements left and a three-slot array copy
            // three and return 3.
            array[n++] = iterator instanceof Cursor ? ((Cursor) iterator).nextInt() : iterator.next();
        }
        return n;
    }
}
