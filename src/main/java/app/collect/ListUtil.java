/*
 * Provides a copy-on-change map that filters out nulls and a linear search by predicate, both
 * walking the list by index.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/** Helpers for the lists of signature parts: mapping that may drop elements, searching. */
public final class ListUtil {
    private ListUtil() {
    }

    /**
     * The list with each element replaced by the function's result and the null results left
     * out; if the function returns every element itself, the given fallback.
     */
    public static List transform(List list, Function function, List fallback) {
        List result = null;
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            Object mapped = function.apply(item);
            // Identity decides a change, and the copy starts with the untouched prefix. For
            // example, [a, b, c] with a kept, b mapped to null and c mapped to c2 gives [a, c2].
            if (result == null && mapped != item) {
                result = new ArrayList(list.subList(0, i));
            }
            if (result != null && mapped != null) {
                result.add(mapped);
            }
        }
        // An empty list, or one the function left whole, returns the fallback, which need not
        // equal the input.
        return result == null ? fallback : result;
    }

    /** The index of the first element the predicate accepts, or -1. */
    public static int findIndex(List list, Predicate predicate) {
        for (int i = 0; i < list.size(); i++) {
            if (predicate.test(list.get(i))) {
                return i;
            }
        }
        return -1;
    }
}
