/*
 * An always-empty Cursor: hasNext is false and nextInt throws NoSuchElementException on every
 * call.
 */
package app.collect;

import java.util.NoSuchElementException;

/** A cursor with no elements. */
public final class WrapperFactory implements Cursor {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public int nextInt() {
        throw new NoSuchElementException();
    }
}
