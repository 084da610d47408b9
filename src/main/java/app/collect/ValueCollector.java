/*
 * Bundles a sink, the property it reads and a count; all three are fixed at construction and read
 * directly.
 */
package app.collect;

/** Collects traced values into a sink, as AbstractVisitor.createCollector makes one. */
public final class ValueCollector<T, V extends ValueLookup<T>> {
    public final ValueSink<T, V> sink;
    public final ValueProperty<T, V> property;
    public final int count;

    public ValueCollector(ValueSink<T, V> sink, ValueProperty<T, V> property, int count) {
        this.sink = sink;
        this.property = property;
        this.count = count;
    }
}
