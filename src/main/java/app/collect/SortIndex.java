/*
 * Holds a reference to one LocalTypes table and nothing else.
 */
package app.collect;

/** A sorted view of the slots of a LocalTypes, which orders its entries as the map does. */
public final class SortIndex {
    public final LocalTypes table;

    public SortIndex(LocalTypes table) {
        this.table = table;
    }
}
