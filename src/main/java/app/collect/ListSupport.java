/*
 * Sorts a copy, so the given collection is never reordered; a null comparator sorts by natural
 * ordering, as List.sort does.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/** List helpers. */
public final class ListSupport {
    private ListSupport() {
    }

    /** A new list of the elements, sorted by the comparator. */
    public static List asList(Collection elements, Comparator order) {
        List list = new ArrayList(elements);
        list.sort(order);
        return list;
    }
}
