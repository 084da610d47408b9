/*
 * Adapts an ImmutableCollection to AbstractBase: getCollection returns it, and both iteration
 * methods ask the source for a new iterator, so the wrapper holds no elements of its own.
 */
package app.collect;

import java.util.Iterator;

public final class WrappedCollection extends AbstractBase {
    public final ImmutableCollection source;

    public WrappedCollection(ImmutableCollection source) {
        this.source = source;
    }

    @Override
    public ImmutableCollection getCollection() {
        return source;
    }

    @Override
    public Iterator iterator() {
        // Returns the source's unmodifiable iterator, the same one unmodifiableIterator gives.
        return source.unmodifiableIterator();
    }

    @Override
    public UnmodifiableIterator unmodifiableIterator() {
        return source.unmodifiableIterator();
    }
}
