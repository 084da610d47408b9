/*
 * Looks up eight columns by fixed name from a schema's column set once, at construction, and keeps
 * the references in final fields for later reads.
 */
package app.collect;

import analysis.resolve.ColumnRef;

public final class FieldDescriptors
{
    public final ColumnRef descriptor1;
    public final ColumnRef descriptor2;
    public final ColumnRef descriptor3;
    public final ColumnRef descriptor4;
    public final ColumnRef descriptor5;
    public final ColumnRef descriptor6;
    public final ColumnRef descriptor7;
    public final ColumnRef descriptor8;
    
    public FieldDescriptors(final Schema schema) {
        // Each field pairs with one fixed column name and the lookups run in declaration order, so
        // renaming a schema column means changing the matching string here.
        this.descriptor1 = schema.columns.column("k");
        this.descriptor2 = schema.columns.column("mv");
        this.descriptor3 = schema.columns.column("bv");
        this.descriptor4 = schema.columns.column("d1");
        this.descriptor5 = schema.columns.column("d2");
        this.descriptor6 = schema.columns.column("xs");
        this.descriptor7 = schema.columns.column("pn");
        this.descriptor8 = schema.columns.column("xi");
    }
}
