/*
 * Turns the name, key, value and parent gathered by AbstractEvent.BaseBuilder into a Leaf; self
 * returns this, so the base class's chained setters keep this builder's type.
 */
package app.collect;

public final class DefaultBuilder<T, V extends ValueLookup<T>> extends AbstractEvent.BaseBuilder<T, V, DefaultBuilder<T, V>> {
        public DefaultBuilder(int unused) {
            this();
        }

        public DefaultBuilder() {
        }

    @Override
    public final Leaf<T, V> build() {
        return new Leaf<>(name, key, value, parent, 0);
    }

    @Override
    public final AbstractEvent.BaseBuilder<T, V, DefaultBuilder<T, V>> self() {
        return this;
    }
}
