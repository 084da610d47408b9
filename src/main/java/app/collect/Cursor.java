/*
 * Lets int iterators avoid boxing through nextInt while still serving as a plain Iterator.
 */
package app.collect;

import java.util.Iterator;

/** An iterator over int elements; next() boxes nextInt(). */
public interface Cursor extends Iterator {
    int nextInt();

    @Override
    default Object next() {
        return nextInt();
    }
}
