/*
 * A Builder gathers elements as an ArrayList and hands them to the Buffer as an array. The Buffer
 * has no setter, so AbstractList's add, set and remove throw UnsupportedOperationException and the
 * list is read-only.
 */
package app.collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.RandomAccess;

/**
 * An unmodifiable list, made by a {@link Builder}.
 */
public final class Buffer<T> extends AbstractList<T> implements RandomAccess {
    private final Object[] items;

    private Buffer(Object[] items) {
        this.items = items;
    }

    public static <T> Builder<T> newList() {
        return new Builder<>();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get(int index) {
        return (T) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    /** A growing list whose contents become a Buffer. */
    public static final class Builder<T> extends ArrayList<T> {
        public Buffer<T> toBuffer() {
            // toArray copies the builder's elements, so adding to the builder afterwards leaves
            // this Buffer unchanged.
            return new Buffer<>(toArray());
        }
    }
}
