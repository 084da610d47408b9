/*
 * A raw Iterator with isExpected as an unboxed accessor for the next boolean.
 */
package app.collect;

import java.util.Iterator;

/** An iterator over boolean values; isExpected() returns the next one unboxed. */
public interface BooleanIterator extends Iterator {
    boolean isExpected();
}
