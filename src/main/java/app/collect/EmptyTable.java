/*
 * A single shared LookupTable with no entries, reached through EMPTY because the constructor is
 * private.
 */
package app.collect;

/** The table with no entries. */
public final class EmptyTable implements LookupTable {
    public static final EmptyTable EMPTY = new EmptyTable();

    private EmptyTable() {
    }
}
