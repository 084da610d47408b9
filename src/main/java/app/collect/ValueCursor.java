/*
 * Adds backward stepping, hasPrevious and previous, to an object iterator.
 */
package app.collect;

/** An iterator that can also step backwards. */
public interface ValueCursor extends ObjectIterator {
    boolean hasPrevious();

    Object previous();
}
