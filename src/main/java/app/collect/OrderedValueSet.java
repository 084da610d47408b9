/*
 * A value set that is also a SortedSet and provides a cursor.
 */
package app.collect;

import java.util.SortedSet;

public interface OrderedValueSet extends ValueSet, SortedSet {

    ValueCursor cursor();
}
