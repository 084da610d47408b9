package app.collect;

/** An iterator over the entries of a map. */
public interface MapIterator extends ObjectIterator {
}
