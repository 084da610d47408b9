/*
 * Holds a final Key; asIndexed returns null here, so subclasses that have a position override it.
 */
package app.collect;

import analysis.resolve.Key;

/** An item under a key; one that also has a position gives itself as asIndexed. */
public abstract class KeyedItem {
    public final Key key;

    public KeyedItem(Key key) {
        this.key = key;
    }

    /** The item with its position, or null when it has none. */
    public IndexedValue asIndexed() {
        return null;
    }
}
