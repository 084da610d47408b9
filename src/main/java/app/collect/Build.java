/*
 * The sizing rule for a builder's full array.
 */
package app.collect;

/** Growth policy of the builders' element arrays. */
public final class Build {
    private Build() {
    }

    /** A length of at least needed, about one and a half times the old one. */
    public static int grow(int oldLength, int needed) {
        // e.g. oldLength 4, needed 10: 4 + 2 + 1 = 7 < 10, so highestOneBit(9) = 8 doubles to 16;
        // a negative result from overflow becomes MAX_VALUE.
        int length = oldLength + (oldLength >> 1) + 1;
        if (length < needed) {
            length = Integer.highestOneBit(needed - 1) << 1;
        }
        return length < 0 ? Integer.MAX_VALUE : length;
    }
}
