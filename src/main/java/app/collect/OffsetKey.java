/*
 * Declares the single accessor that yields the Key used for ordering.
 */
package app.collect;

import analysis.resolve.Key;

/** Something placed in a class's table by its reference, which orders the table. */
public interface OffsetKey {
    Key offset();
}
