/*
 * Computes one key when constructed, from the descriptor's schema name, table name and column,
 * tagged with its single extra tag.
 */
package analysis.resolve;

public final class CallHolder {
    public final Key result;

    public CallHolder(Descriptor descriptor, int unused) {
        this(descriptor);
    }

    public CallHolder(Descriptor descriptor) {
        result = descriptor.lookupKey(descriptor.schemaName, descriptor.tableName, descriptor.column,
                new Tag[]{descriptor.extra});
    }
}
