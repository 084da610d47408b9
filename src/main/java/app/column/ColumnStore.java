/*
 * Writes into the caller's array itself, not a copy; add replaces the slot's column and fails past
 * the array's end.
 */
package app.column;

/** The columns of a table by position. */
public final class ColumnStore {
    private final Column[] columns;

    public ColumnStore(Column[] columns) {
        this.columns = columns;
    }

    public void add(int position, Column column) {
        columns[position] = column;
    }
}
