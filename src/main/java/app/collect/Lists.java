/*
 * Gathers list helpers that each return a new or fixed list, plus a copy-on-change map and
 * single-element pickers that throw on the wrong size.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Static helpers over lists: mapping, copying and picking single elements.
 */
public final class Lists {

    private Lists() {
    }

    /** A new list holding the function's result for each element, in order. */
    public static <T, R> List<R> map(Collection<T> list, Function<? super T, ? extends R> function) {
        List<R> result = new ArrayList<>(list.size());
        for (T item : list) {
            result.add(function.apply(item));
        }
        return result;
    }

    public static <T, R> List<R> mapEach(Collection<T> list, Function<? super T, ? extends R> function) {
        // Delegates to map unchanged.
        return map(list, function);
    }

    /**
     * The list with each element replaced by the function's result; if the function returns every
     * element itself, the given fallback is returned instead of a copy.
     */
    public static <T> List<T> mapAll(List<T> list, Function<? super T, ? extends T> function, List<T> fallback) {
        List<T> result = null;
        for (int i = 0; i < list.size(); i++) {
            T item = list.get(i);
            T mapped = function.apply(item);
            // Identity, not equals, decides a change. Unlike ListUtil.transform, null results are
            // kept, so [a, b] with b mapped to null gives [a, null].
            if (result == null && mapped != item) {
                result = new ArrayList<>(list.size());
                result.addAll(list.subList(0, i));
            }
            if (result != null) {
                result.add(mapped);
            }
        }
        // With no change at all, including an empty list, the fallback comes back rather than a
        // copy.
        return result == null ? fallback : result;
    }

    /** The elements in iteration order, in a new list. */
    public static <T> List<T> toList(Iterable<T> items) {
        List<T> result = new ArrayList<>();
        items.forEach(result::add);
        return result;
    }

    public static <T> List<T> copyOf(Iterable<T> items) {
        return toList(items);
    }

    @SafeVarargs
    public static <T> List<T> of(T... items) {
        // Arrays.asList is fixed-size and writes through to the array: set works, while add and
        // remove throw.
        return Arrays.asList(items);
    }

    public static <T> List<T> empty() {
        // Immutable; adding to it throws.
        return Collections.emptyList();
    }

    public static <T> T lastList(List<T> list) {
        // An empty list makes get(-1) throw IndexOutOfBoundsException.
        return list.get(list.size() - 1);
    }

    /** The one element of a list of size one. */
    public static <T> T onlyList(List<T> list) {
        if (list.size() != 1) {
            // For example, an empty list fails with "Expected one element, got 0".
            throw new IllegalArgumentException("Expected one element, got " + list.size());
        }
        return list.get(0);
    }

    /** Hands the argument to the consumer that the function makes for each element. */
    @SuppressWarnings("unchecked")
    public static <T> void accept(List<T> list, Function<? super T, ? extends Consumer> function, Object argument) {
        for (T item : list) {
            // Calls the function once per element and gives each resulting consumer the same
            // argument; the raw Consumer type makes this unchecked.
            function.apply(item).accept(argument);
        }
    }
}
