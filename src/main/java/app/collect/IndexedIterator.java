package app.collect;

/** A two-way iterator over map entries. */
public interface IndexedIterator extends ListCursor {
}
