package app.collect;

/** What a visitor of traced values resolves blocks by (AbstractVisitor.createHandler). */
public interface ValueProperty<T, V extends ValueLookup<T>> {
    /** True when the block resolves through this property. */
    boolean resolves(ValueContext<T, V> context);
}
