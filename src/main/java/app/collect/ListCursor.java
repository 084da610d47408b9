package app.collect;

import java.util.ListIterator;

/** A two-way iterator with the ListIterator methods. */
public interface ListCursor extends ListIterator, ValueCursor {
}
