/*
 * Holds a Schema and builds its columns through the abstract createColumn, passing each position,
 * the builder's slotIndex and that column's name and type. prepare is guarded by a flag, so
 * repeated calls do nothing. The columns it makes are not kept here; createStore only sizes an
 * array to the schema.
 */
package app.table;

import app.column.Column;
import app.column.ColumnType;
import app.defaults.ColumnName;
import app.defaults.Flags;

/**
 * Builds the columns of a table of members of one kind (a subclass names the kind, makes each
 * column and names a tag): prepare makes one column per column of the schema, once, in order.
 */
public abstract class BaseTableBuilder {
    private final Schema schema;
    public final Flags flags;
    public final int slotIndex;
    public final Options options;
    private boolean prepared;

    public BaseTableBuilder(Schema schema, Flags flags, int slotIndex, Options options) {
        this.schema = schema;
        this.flags = flags;
        this.slotIndex = slotIndex;
        this.options = options;
    }

    public final Schema getSchema() {
        return schema;
    }

    /** Room for one column per column of the schema. */
    public final Column[] createStore() {
        return new Column[schema.names.length];
    }

    public final void prepare() {
        if (prepared) {
            return;
        }
        prepared = true;
        // The schema's names and types are read at the same index, so types must be at least as
        // long as names.
        for (int i = 0; i < schema.names.length; i++) {
            createColumn(i, slotIndex, schema.names[i], schema.types[i]);
        }
    }

    public abstract Column createColumn(int position, int slotIndex, ColumnName name, ColumnType type);

    public abstract String getKindName();

    public abstract int kind();

    public abstract String nameOf(int tag);
}
