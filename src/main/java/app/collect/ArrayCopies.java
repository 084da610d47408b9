package app.collect;

import java.util.Arrays;

/** Array copying helpers. */
public final class ArrayCopies {
    private ArrayCopies() {
    }

    /**
     * Copies src[offset..offset+length) into dst, or into a new array of dst's type when dst is
     * shorter; a longer dst gets a null after the copied elements.
     */
    public static Object[] copy(int length, int offset, Object[] src, Object[] dst) {
        // A dst that is too short is never written: the result is a new array of dst's runtime
        // type, so copying length 3 into a String[2] gives a new String[3].
        if (dst.length < length) {
            return Arrays.copyOfRange(src, offset, offset + length, (Class<? extends Object[]>) dst.getClass());
        }
        System.arraycopy(src, offset, dst, 0, length);
        // With a larger dst only the slot right after the copied run is set to null; with length 2
        // and a dst of size 5, only dst[2] is cleared.
        if (dst.length > length) {
            dst[length] = null;
        }
        return dst;
    }
}
