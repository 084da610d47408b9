/*
 * add appends the item to the list and gives back the same object; addAndReturn only forwards to
 * add.
 */
package app.collect;

import java.util.List;

/** Adds an element to a list and hands the element back, for visitors that return what they add. */
public final class Collect {
    private Collect() {}

    public static <T> T add(T item, List list) {
        list.add(item);
        return item;
    }

    public static <T> T addAndReturn(T item, List list) {
        return add(item, list);
    }
}
