/*
 * Small helpers that each walk an Iterable once (an equality check, an any-match, a filter and a
 * copy), plus a full read of an InputStream.
 */
package app.collect;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Objects;
import java.util.function.Function;

/** Checks over collections, and reading streams. */
public final class Streams {
    private Streams() {
    }

    /** Everything that is left in the stream. */
    public static byte[] readAll(InputStream in) throws IOException {
        // Reads until the end of the stream and leaves the stream open.
        return in.readAllBytes();
    }

    /** Whether the function gives the same value for every element. */
    public static <T> boolean checkAll(Iterable<T> items, Function<? super T, ?> function) {
        Iterator<T> it = items.iterator();
        // No elements gives true. Values are compared with Objects.equals, so null results are
        // allowed; for example, the lengths of "ab" and "cd" are both 2, which gives true.
        if (!it.hasNext()) {
            return true;
        }
        Object first = function.apply(it.next());
        while (it.hasNext()) {
            if (!Objects.equals(first, function.apply(it.next()))) {
                return false;
            }
        }
        return true;
    }

    /** Whether the test accepts what the function gives for some element. */
    public static <T, R> boolean anyMatch(Iterable<T> items, Function<? super T, ? extends R> function,
            java.util.function.Predicate<? super R> test) {
        // Stops at the first match; empty input gives false.
        for (T item : items) {
            if (test.test(function.apply(item))) {
                return true;
            }
        }
        return false;
    }

    /** The items, in order, less those that the predicate names: it tells which to leave out. */
    public static <T> java.util.List<T> filter(Iterable<T> items, java.util.function.Predicate<? super T> leaveOut) {
        java.util.List<T> kept = new java.util.ArrayList<>();
        for (T item : items) {
            // The predicate is true for the items to drop; for example, a null test on [a, null,
            // b] keeps [a, b].
            if (!leaveOut.test(item)) {
                kept.add(item);
            }
        }
        return kept;
    }

    /** The items in a new list. */
    public static <T> java.util.ArrayList<T> fun(Iterable<T> items) {
        java.util.ArrayList<T> list = new java.util.ArrayList<>();
        // Always makes a new ArrayList, even when the input is already a list.
        items.forEach(list::add);
        return list;
    }
}
