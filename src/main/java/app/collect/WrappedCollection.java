package app.collect;

import java.util.Iterator;

public final class WrappedCollection extends AbstractBase {
    public final Backing source;

    public WrappedCollection(Backing source) {
        this.source = source;
    }

    @Override
    public Collection2 getCollection() {
        return source;
    }

    /**
     * Both iteration paths delegate to the source; this view holds no elements of its own.
     */
    @Override
    public Iterator iterator() {
        return source.backingIterator();
    }

    @Override
    public UnmodifiableIterator unmodifiableIterator() {
        return source.backingIterator();
    }
}
