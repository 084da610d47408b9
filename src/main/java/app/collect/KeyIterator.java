/*
 * Adapts an entry iterator into a key iterator: hasNext forwards to the delegate, and next returns
 * only the entry's key.
 */
package app.collect;

import java.util.Map;

public final class KeyIterator extends BaseIterator {
    public final EntryIterator delegate;

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return ((Map.Entry) this.delegate.next()).getKey();
    }

    public KeyIterator(EntryIterator delegate) {
        super();
        this.delegate = delegate;
    }
}
