/*
 * Declares a reader that gives ints one at a time through readInt, while hasMore says whether any
 * remain.
 */
package app.collect;

/**
 * Reads a sequence of ints, one at a time.
 */
public abstract class AbstractIntReader {

    public abstract int readInt() throws DecodeException;

    public abstract boolean hasMore();
}
