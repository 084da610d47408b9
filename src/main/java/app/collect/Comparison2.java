/*
 * Lets a writer describe an item as a sequence of parts, for comparing, hashing or testing items
 * alike. Every visit ends in one of three abstract primitives: applyInt, applyFilter or
 * applyObject. The other visits convert their part first, by boxing a long, turning a primitive
 * array into a list of Integer, or draining an iterator. The many final aliases only forward, so a
 * writer can use whichever spelling reads best. Each visit returns the visitor for the next call,
 * and parts are visited in the order the writer names them.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

/**
 * A visitor of an item's structure. A writer names the parts of the item through the methods
 * below, each of which hands the part to one of the visitor's primitive visits: an int, a
 * boolean, or any other value (an item, a name, an array, a nested structure; null allowed).
 */
public abstract class Comparison2 {

    public abstract Comparison2 applyInt(ToIntFunction part);

    public abstract Comparison2 applyFilter(Predicate part);

    public abstract Comparison2 applyObject(Function part);

    // The visits below hand their part to the three above unless a visitor takes it otherwise.

    public Comparison2 applyLong(ToLongFunction part) {
        // The long is boxed inside the lambda, so a visitor sees it as an object and not as an
        // int.
        return applyObject(item -> part.applyAsLong(item));
    }

    public Comparison2 applyIntArray(Function part) {
        return applyObject(item -> {
            int[] values = (int[]) part.apply(item);
            // A null array stays null rather than becoming an empty list, so a null part and an
            // empty part still differ.
            return values == null ? null : java.util.Arrays.stream(values).boxed().toList();
        });
    }

    public Comparison2 applyShortArray(Function part) {
        return applyObject(item -> {
            short[] values = (short[]) part.apply(item);
            List<Integer> list = values == null ? null : new ArrayList<>();
            for (int i = 0; list != null && i < values.length; i++) {
                // Each short is widened with its sign; for example, (short) -1 becomes the Integer
                // -1.
                list.add((int) values[i]);
            }
            return list;
        });
    }

    /** A part that is there when the condition holds: whether it is, then the part, else null. */
    public Comparison2 applyIif(Predicate condition, Function part, Combiner scope, Resolvable.Branch branch) {
        // The condition is visited first as a part of its own, so two items that differ only in
        // whether the part is there still differ. The part is read only when the condition holds,
        // and the second visit goes to the visitor that applyFilter returned.
        return applyFilter(condition).applyObject(item -> condition.test(item) ? part.apply(item) : null);
    }

    /** The elements that the part's iterator gives, as a list. */
    public Comparison2 applyIterator(Function part, Combiner scope, Resolvable.Branch branch) {
        return applyObject(item -> {
            // The part's iterator is used up here, so calling the part again has to give a new
            // iterator for the elements to be seen again.
            List<Object> list = new ArrayList<>();
            ((Iterator<?>) part.apply(item)).forEachRemaining(list::add);
            return list;
        });
    }

    /** A check that the item is as the writer expects; a visitor may skip it. */
    public Comparison2 assertMatches(Predicate condition) {
        // By default the condition is ignored and nothing is visited, so an item that fails it is
        // not rejected here.
        return this;
    }

    /** Visits nothing. */
    public Comparison2 skip() {
        return this;
    }

    public final <T> Comparison2 withInt(ToIntFunction<T> part) {
        return applyInt(part);
    }

    public final <T> Comparison2 comparingInt(ToIntFunction<T> part) {
        return applyInt(part);
    }

    public final <T> Comparison2 comparing(ToIntFunction<T> part) {
        return applyInt(part);
    }

    public final <T> Comparison2 filter(Predicate<T> part) {
        return applyFilter(part);
    }

    public final <T> Comparison2 add(Function<T, ?> part) {
        return applyObject(part);
    }

    public final <T> Comparison2 thenComparing(Function<T, ?> part) {
        return applyObject(part);
    }

    public final <T> Comparison2 thenBy(Function<T, ?> part) {
        return applyObject(part);
    }

    public final <T> Comparison2 addField(Function<T, ?> part) {
        return applyObject(part);
    }

    /** An array of parts. */
    public final <T> Comparison2 when(Function<T, ?> part) {
        return applyObject(part);
    }

    /** The parts that another writer names, such as those of a superclass. */
    public final Comparison2 onRegister(Writer2 parts) {
        // The other writer names its parts into this same visitor, so they join the sequence at
        // this point. Its return value is not used.
        parts.accept(this);
        return this;
    }

    public final Comparison2 whenHasLabel(Writer2 parts) {
        return onRegister(parts);
    }

    public final <T> Comparison2 mapToInt(ToIntFunction<T> part) {
        return applyInt(part);
    }

    /** A label part, by the number that the key gives it in its code (both sides of a comparison are numbered alike). */
    public final <T> Comparison2 combine(Function<T, ?> part, WalkKey key, WalkKey otherKey) {
        // The part's value is turned into its key number by keyOf and visited as an int, so two
        // values with the same key count as equal.
        return applyInt((ToIntFunction<T>) item -> key.keyOf(part.apply(item)));
    }
}
