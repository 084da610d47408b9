/*
 * Iterates over the slots of an array from index up to length; EMPTY is a shared iterator that is
 * already finished. index is public and next advances it, so it always holds the position of the
 * next element.
 */
package app.collect;

import java.util.NoSuchElementException;

/** Iterates array[0..length) from a start index; cannot remove. */
public final class ArrayItr extends UnmodifiableIterator {
    public static final ArrayItr EMPTY = new ArrayItr(new Object[0], 0, 0);

    public final Object[] array;
    public final int length;
    public int index;

    public ArrayItr(Object[] array, int length, int index) {
        this.array = array;
        this.length = length;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < length;
    }

    @Override
    public Object next() {
        // Past the end, next throws NoSuchElementException instead of reading beyond length.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return array[index++];
    }
}
