/*
 * Exposes a Storage through AbstractMapBase by forwarding forEach, spliterator and iterator to it.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;
import java.util.Spliterator;
import java.util.function.Consumer;

public final class MapWrapper extends AbstractMapBase {
    public final Storage delegate;

    @Override
    public final void forEach(Consumer action) {
        this.delegate.forEach(action);
    }

    @Override
    public final Spliterator spliterator() {
        return this.delegate.spliterator();
    }

    @Override
    public final Iterator iterator() {
        return this.delegate.iterator();
    }

    @Override
    public final Map asMap() {
        // The delegate itself is returned rather than a copy, so writes through this map go
        // straight to the storage.
        return this.delegate;
    }

    public MapWrapper(Storage delegate) {
        super();
        this.delegate = delegate;
    }
}
