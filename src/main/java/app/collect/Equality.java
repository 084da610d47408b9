/*
 * Compares two items by collecting the parts of each into a list and comparing the lists. Each
 * item's writer is given a Parts collector, which applies every part function to the item and
 * records the result in order, turning object arrays into lists so they compare by content. Items
 * of different classes are never equal, even when their parts match.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

/**
 * Equality of structured items: two items are equal when they are of the same class and the
 * parts their writer names are equal, in order. Arrays are compared element by element.
 */
public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Resolvable item, Object other) {
        if (item == other) {
            return true;
        }
        // An exact class match, not instanceof, keeps equality symmetric between a class and its
        // subclasses.
        if (other == null || item.getClass() != other.getClass()) {
            return false;
        }
        // Each side is read through its own writer, and the two part lists are then compared with
        // List.equals, element by element.
        return partsOf(item, item.writer()).equals(partsOf(other, ((Resolvable) other).writer()));
    }

    /** The parts of the item, in order, arrays as lists. */
    static List<Object> partsOf(Object item, Writer2 writer) {
        Parts parts = new Parts(item);
        writer.accept(parts);
        return parts.values;
    }

    private static final class Parts extends Comparison2 {
        final Object item;
        final List<Object> values = new ArrayList<>();

        Parts(Object item) {
            this.item = item;
        }

        @Override
        public Comparison2 applyInt(ToIntFunction part) {
            // The int is boxed, so equal values compare equal in the list.
            values.add(part.applyAsInt(item));
            return this;
        }

        @Override
        public Comparison2 applyFilter(Predicate part) {
            values.add(part.test(item));
            return this;
        }

        @Override
        public Comparison2 applyObject(Function part) {
            Object value = part.apply(item);
            // Only Object arrays become lists; a primitive array is kept as it is and is compared
            // by identity.
            values.add(value instanceof Object[] ? Arrays.asList((Object[]) value) : value);
            return this;
        }
    }
}
