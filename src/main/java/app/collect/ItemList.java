/*
 * An ArrayList of KeyWrapper values, with a static factory for an empty list and an indexed walk
 * that hands the work to ListUtils.forEachIndexed.
 */
package app.collect;

import java.util.ArrayList;
import java.util.function.ObjIntConsumer;

/** A list of wrapped items in the order they were added. */
public final class ItemList extends ArrayList<KeyWrapper> {

    /** A new list, empty until items are added. */
    public static ItemList empty() {
        return new ItemList();
    }

    /** Calls action with each item and its position. */
    public void forEachIndexed(ObjIntConsumer action) {
        ListUtils.forEachIndexed(this, action);
    }
}
