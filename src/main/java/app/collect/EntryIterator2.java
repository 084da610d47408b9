/*
 * Wraps an iterator over Map.Entry elements, passing hasNext and remove straight to the delegate.
 */
package app.collect;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator2 implements Iterator {
    public Iterator delegate;

    public EntryIterator2(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        // A non-entry element fails this cast; the value is read and discarded before the entry
        // itself is returned.
        Map.Entry entry = (Map.Entry) delegate.next();
        entry.getValue();
        return entry;
    }

    @Override
    public final void remove() {
        delegate.remove();
    }
}
