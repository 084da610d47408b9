/*
 * A Column fixed at construction to its schema, slot index, name and type; all four fields are
 * public and final, so none is reassigned afterwards.
 */
package app.column;

import app.defaults.ColumnName;
import app.table.Schema;

/** A column of a table's schema at a slot, by name and type. */
public final class DataColumn extends Column {
    public final Schema schema;
    public final int slotIndex;
    public final ColumnName name;
    public final ColumnType type;

    public DataColumn(Schema schema, int slotIndex, ColumnName name, ColumnType type) {
        this.schema = schema;
        this.slotIndex = slotIndex;
        this.name = name;
        this.type = type;
    }
}
