/*
 * Adds previousValue to LongIterator for walks that step backwards.
 */
package app.collect;

/** A long iterator that can also step backwards. */
public interface LongBidirectionalIterator extends LongIterator {
    long previousValue();
}
