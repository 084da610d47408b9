/*
 * Keeps the two arrays as passed, unchecked and uncopied. Index i of each array describes the same
 * column.
 */
package app.table;

import app.column.ColumnType;
import app.defaults.ColumnName;

/** The columns of a table: the name and type of each, in order. */
public final class Schema {
    public final ColumnName[] names;
    public final ColumnType[] types;

    public Schema(ColumnName[] names, ColumnType[] types) {
        this.names = names;
        this.types = types;
    }
}
