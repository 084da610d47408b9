/*
 * Flattens a read-only multimap into one collection of all its values, in the order EntryIterator
 * visits them.
 */
package app.collect;

import java.util.Collection;

/** All values of a read-only multimap, key by key. */
public final class Values extends ImmutableCollection {
    public final MultimapView multimap;

    public Values(MultimapView multimap) {
        this.multimap = multimap;
    }

    @Override
    public UnmodifiableIterator unmodifiableIterator() {
        final EntryIterator entries = new EntryIterator(multimap);
        return new UnmodifiableIterator() {
            public boolean hasNext() {
                return entries.hasNext();
            }

            public Object next() {
                // Each entry gives one value, so a key with three values yields three items.
                return ((java.util.Map.Entry) entries.next()).getValue();
            }
        };
    }

    @Override
    public boolean contains(Object o) {
        // Searches each key's value collection directly instead of walking entries, and stops at
        // the first collection that holds o.
        for (Object values : multimap.delegate.values()) {
            if (((Collection) values).contains(o)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int size() {
        // The multimap's size counts values, not keys, so it matches the number of items iteration
        // yields.
        return multimap.size();
    }

    @Override
    boolean isPartialView() {
        // Reported as partial because it views the multimap's storage rather than owning it.
        return true;
    }
}
