/*
 * A mutable holder whose public source field stays null until a caller assigns it.
 */
package app.collect;

/** What a KeyComparator orders for: it must have its source before anything is compared. */
public final class SortContext {
    public Object source;

    /** An element that a KeyComparator orders, through its item. */
    public interface Element {
        Object item();
    }
}
