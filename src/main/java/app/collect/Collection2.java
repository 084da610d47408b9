/*
 * Extends a Collection of Integer with an int membership test and a Cursor.
 */
package app.collect;

import java.util.Collection;

/** A collection of int elements. */
public interface Collection2 extends Collection<Integer> {
    boolean isAvailable(int value);

    Cursor cursor();
}
