/*
 * Exposes a prefix of a backing array as an immutable list, reporting it to Buffer2 as offset 0
 * and the given length.
 */
package app.collect;

/** An immutable list over the first length elements of an array. */
public final class RegularImmutableList extends Buffer2 {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);

    public final transient Object[] array;
    public final transient int length;

    public RegularImmutableList(Object[] array, int length) {
        this.array = array;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        // Checked against length, not the array's size, so an index past the prefix fails even
        // when the array has a slot there.
        Checks.checkElementIndex(index, length);
        return array[index];
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public Object[] internalArray() {
        return array;
    }

    @Override
    int arrayOffset() {
        return 0;
    }

    @Override
    int arrayLength() {
        return length;
    }

    @Override
    public int copyInto(int offset, Object[] dest) {
        // Returns the next free position: copying 3 elements at offset 2 fills dest[2..4] and
        // returns 5.
        System.arraycopy(array, 0, dest, offset, length);
        return offset + length;
    }

    @Override
    boolean isPartialView() {
        return false;
    }
}
